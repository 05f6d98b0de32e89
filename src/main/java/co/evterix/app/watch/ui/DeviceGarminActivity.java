/*
 * Lets the user link or unlink a Garmin account. The single button's action depends on whether the
 * view model reports the platform as bound. When unbound, the user picks an account region, which
 * opens an authorisation web page and sets isAuthPending. When bound, the user confirms and an
 * unbind request is sent, and the labels are redrawn when it returns a value. Back in onResume
 * after the web page, a pending authorisation triggers one fetch of bind info under a progress
 * dialog, and updateBindUi then redraws the button and info text.
 */
package co.evterix.app.watch.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.watch.R;
import co.evterix.app.watch.entity.OpenBindModel;
import co.evterix.app.widget.MyMaterialDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;

import app.util2.ServerConfig;

import rx.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rx.Observer;
import rx.Subscriber;

/**
 * 佳明设备绑定Activity
 */

public class DeviceGarminActivity extends AppCompactBaseActivity {

    @BindView(R.id.unbind_button)
    public Button unbind_button;

    @BindView(R.id.connect_guide)
    public TextView connect_guide;

    @BindView(R.id.info)
    public TextView info;

    /**
     * Set after the web page is launched and cleared on the next onResume, so bind info is fetched
     * once per authorisation attempt.
     */
    private boolean isAuthPending = false;

    private BindViewModel viewModel;

    /**
     * The test-server flag picks the host, and isCom picks the type suffix: garmin_com when true,
     * garmin_cn when false.
     */
    private void openAuthWebView(boolean isCom) {
        String apiHost;
        if (ServerConfig.getInstance().isTestServer()) {
            apiHost = "https://open.test.fitness-platform.example/";
        } else {
            apiHost = "https://open.fitness-platform.example/";
        }
        String pageUrlPath = "3party/garmin/garmin2PlatformTransfer?type=";
        String pageUrl;
        if (isCom) {
            pageUrl = apiHost + pageUrlPath + "garmin_com";
        } else {
            pageUrl = apiHost + pageUrlPath + "garmin_cn";
        }
        // Started for result with request code 0. The bind state is read again in onResume, not
        // from the returned result.
        GActivityCenter.WebViewActivity().url(pageUrl).showMore(false).startForResult(this, 0);
        isAuthPending = true;
    }

    private boolean isBound() {
        return this.viewModel.isPlatformBound("garmin");
    }

    private void requestUnbind() {
        // The result is observed on the main thread because onNext updates views. Errors and
        // completion do nothing, so a failed unbind leaves the labels as they were.
        this.viewModel.unbindGarmin().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        updateBindUi();
                    }
                });
    }

    private void updateBindUi() {
        if (isBound()) {
            this.unbind_button.setText(R.string.immediately_un_auth);
            // The info label is chosen by whether garmincninfo in the bind model is non-null.
            this.info.setText(this.viewModel.getBindModel().garmincninfo != null ? "已连接中国区账号" : "已连接国际区账号");
        } else {
            this.unbind_button.setText(R.string.immediately_auth);
            this.info.setText(R.string.gramin_bind_tip);
        }
    }

    @OnClick({R.id.connect_guide})
    public void onConnectGuideClicked() {
        GRouter.getInstance().startActivity(this, "https://url.fitness-platform.example/garmin-guide");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_garmin);

        // Created before ButterKnife.bind and updateBindUi, because updateBindUi reads it through
        // isBound.
        this.viewModel = new BindViewModel();

        ButterKnife.bind(this);

        setTitle(R.string.garmin_auth);

        this.updateBindUi();
        this.connect_guide.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.isAuthPending) {
            this.isAuthPending = false;
            // The dialog is dismissed in both onCompleted and onError, so it closes whether the
            // fetch succeeds or fails.
            this.showProgressDialog(null, true);
            this.viewModel.fetchBindInfo(new Observer<OpenBindModel>() {
                @Override
                public void onCompleted() {
                    dismissProgressDialog();
                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressDialog();
                }

                @Override
                public void onNext(OpenBindModel openBindModel) {
                    updateBindUi();
                }
            });
        }
    }

    @OnClick({R.id.unbind_button})
    public void onViewClicked() {
        if (!isBound()) {
            new MyMaterialDialog.a(this).title(R.string.select_garmin_account_tips)
                    .items(R.array.garmin_account_type)
                    .negativeText(R.string.cancel)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // Index 1 in the garmin_account_type list opens the com flow, and any
                            // other index opens the cn flow. For example, tapping the first item
                            // gives which 0, so garmin_cn is used.
                            openAuthWebView(which == 1);
                        }
                    })
                    .show();
        } else {
            new MyMaterialDialog.a(this).title(R.string.tips).content(R.string.unbind_tips)
                    .positiveText(R.string.ok).negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            requestUnbind();
                        }
                    }).show();
        }

    }
}
