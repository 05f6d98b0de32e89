/*
 * Lets the user link or unlink one of two watch platforms through a web authorization page, then
 * start manual data syncs with a throttle. A boolean intent extra picks the platform in onCreate,
 * which sets the logos, the device type string, the authorization URL and the preference key that
 * holds the last sync time. Tapping authorize opens DeviceAuthWebActivity for a result, and the
 * returned code goes through bindDevice to the BindViewModel. Each successful bind or unbind
 * redraws the bound or unbound layout through updateConnectionViews. Sync states arrive as
 * Resource values from WatchViewModel's LiveData and set the sync button's label and color and the
 * stored sync time.
 */
package co.evterix.app.watch.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.watch.R;
import co.evterix.app.watch.R2;
import co.evterix.app.watch.entity.OpenBindModel;
import co.evterix.app.watch.viewmodel.WatchViewModel;
import co.evterix.app.widget.MyMaterialDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.base.core.resource.Resource;
import app.util2.PreferenceStore;

import rx.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rx.Observer;
import rx.Subscriber;

public class WatchWeloopAuthActivity extends AppCompactBaseActivity {

    @BindView(R2.id.tv_device_clean_auth)
    public TextView tv_device_clean_auth;

    @BindView(R2.id.iv_device_pre_connect)
    public ImageView iv_device_pre_connect;

    @BindView(R2.id.iv_device_connect)
    public ImageView iv_device_connect;

    @BindView(R2.id.ll_device_connect)
    public LinearLayout ll_device_connect;

    @BindView(R2.id.tv_device_info)
    public TextView tv_device_info;

    @BindView(R2.id.btn_device_auth)
    public Button btn_device_auth;

    @BindView(R2.id.btn_device_sync)
    public Button btn_device_sync;

    @BindView(R2.id.tv_device_hint)
    public TextView tv_device_hint;

    @BindView(R2.id.tv_weloop_tip)
    public TextView tv_weloop_tip;


    /**
     * Default authorization URL; onCreate replaces it with corosAuthUrl when the platform flag is
     * set, and onAuthClick opens whichever URL this field holds at that point.
     */
    private String authUrl = "https://open.weloop.cn/oauth2/authorize?client_id=YOUR_WELOOP_CLIENT_ID&redirect_uri=https://www.sportsapp.example/auth&state=123&scope=userInfo,runData&response_type=code";
    private String corosAuthUrl = "https://open.coros.com/oauth2/authorize?client_id=YOUR_COROS_CLIENT_ID&redirect_uri=https://www.sportsapp.example/auth&state=123&scope=userInfo,runData&response_type=code";

    private WatchViewModel watchViewModel;
    private BindViewModel bindViewModel;
    private boolean isCoros;
    /**
     * Epoch millis of the last finished sync, loaded from preferences in onCreate (0 if never
     * saved) and compared in onSyncClick for the two-minute throttle.
     */
    private long lastSyncTime;
    /**
     * Set by a -232 sync state and cleared by any other state; while it is set, onSyncClick
     * ignores taps.
     */
    private boolean syncing;
    /**
     * Platform key passed to isPlatformBound and WatchViewModel.sync; set once in onCreate to one
     * of two fixed strings.
     */
    private String deviceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_bind);
        ButterKnife.bind(this);

        // The extra defaults to false, so an intent without it opens the second platform's screen
        // with its tip text visible.
        isCoros = getIntent().getBooleanExtra("coros", false);
        if (isCoros) {
            iv_device_connect.setImageResource(R.drawable.logo_coros);
            iv_device_pre_connect.setImageResource(R.drawable.logo_coros);
            deviceType = "coros";
            authUrl = corosAuthUrl;
        } else {
            iv_device_connect.setImageResource(R.drawable.logo_weloop);
            iv_device_pre_connect.setImageResource(R.drawable.logo_weloop);
            deviceType = "weloop";
            tv_weloop_tip.setVisibility(View.VISIBLE);
        }

        // Both view models are scoped to this activity and must exist before updateConnectionViews
        // runs, since it queries bindViewModel.
        bindViewModel = ViewModelProviders.of(this).get(BindViewModel.class);
        watchViewModel = ViewModelProviders.of(this).get(WatchViewModel.class);
        // loadSyncTime chooses its key from isCoros, so this has to run after the flag is assigned
        // above.
        lastSyncTime = loadSyncTime();

        // Draws the bound or unbound layout right away; onResume repeats this each time the screen
        // returns.
        updateConnectionViews();
        observeViewModel();
    }

    /**
     * Each platform gets its own key, so the two throttle windows never affect each other.
     */
    private void saveSyncTime(long time) {
        if (isCoros) {
            PreferenceStore.getInstance().putLong("sync_time_coros", time);
        } else {
            PreferenceStore.getInstance().putLong("sync_time_weloop", time);
        }
    }

    /**
     * Returns 0 when nothing has been saved, which lets the first manual sync pass the two-minute
     * check.
     */
    private long loadSyncTime() {
        if (isCoros) {
            return PreferenceStore.getInstance().getLong("sync_time_coros", 0L);
        }
        return PreferenceStore.getInstance().getLong("sync_time_weloop", 0L);
    }

    private void observeViewModel() {
        // With this activity as lifecycle owner, states are delivered only while it is started,
        // and the observer is removed on destroy.
        watchViewModel.getSyncState().observe(this, this::onSyncStateChanged);
    }

    private void onSyncStateChanged(Resource resource) {
        // Null state values are ignored and leave the button as it is.
        if (resource == null) {
            return;
        }
        // -232 marks a sync in progress, 0 a finished sync
        if (resource.code == -232) {
            syncing = true;
            btn_device_sync.setText(R.string.device_syncing);
            btn_device_sync.setTextColor(Color.parseColor("#aacdf4"));
        } else if (resource.code == 0) {
            syncing = false;
            btn_device_sync.setText(R.string.device_sync_manual);
            btn_device_sync.setTextColor(0xffffffff);
            lastSyncTime = System.currentTimeMillis();
            saveSyncTime(lastSyncTime);
            Toast.makeText(getContext(), R.string.device_already_sync, Toast.LENGTH_SHORT).show();
        } else {
            syncing = false;
            btn_device_sync.setText(R.string.device_sync_manual);
            btn_device_sync.setTextColor(0xffffffff);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            String code = data.getStringExtra("code");
            showProgressDialog(null, true);
            bindDevice(code);
        }
    }

    @OnClick(R2.id.btn_device_auth)
    public void onAuthClick() {
        if (isCoros) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "COROS");
            bundle.putString("url", authUrl);
            startActivityForResult(
                    new Intent(this, DeviceAuthWebActivity.class).putExtras(bundle),
                    0);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.weloop_auth));
            bundle.putString("url", authUrl);
            startActivityForResult(
                    new Intent(this, DeviceAuthWebActivity.class).putExtras(bundle),
                    0);
        }
    }

    @OnClick(R2.id.btn_device_sync)
    public void onSyncClick() {
        if (!syncing) {
            // Manual sync is allowed at most once every two minutes
            if (System.currentTimeMillis() - lastSyncTime > 2 * 60 * 1000) {
                watchViewModel.sync(deviceType);
            } else {
                Toast.makeText(getContext(), R.string.device_already_sync, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R2.id.tv_device_clean_auth)
    public void onCleanAuthClick() {
        new MyMaterialDialog.a(this)
                .title(R.string.tips)
                .content(R.string.unbind_tips)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, action) -> unbindDevice(dialog, action))
                .show();
    }

    /**
     * Picks the unbind call for the current platform and observes on the main thread because the
     * callbacks touch views and dialogs. onNext redraws the layout from isPlatformBound,
     * onCompleted or onError closes the progress dialog, and an error's message is shown as a
     * toast.
     */
    private void unbindDevice(MaterialDialog dialog, DialogAction action) {
        showProgressDialog(null, true);
        if (isCoros) {
            bindViewModel.unbindCoros()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JSONObject>() {
                        @Override
                        public void onCompleted() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDialog();
                            showToast(e.getMessage());
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            refreshConnectionViews(WatchWeloopAuthActivity.this);
                        }
                    });
        } else {
            bindViewModel.unbindWeloop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JSONObject>() {
                        @Override
                        public void onCompleted() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDialog();
                            showToast(e.getMessage());
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            refreshConnectionViews(WatchWeloopAuthActivity.this);
                        }
                    });
        }
    }

    /**
     * Sends the authorization code to the bind call for the current platform, handing the Observer
     * to the view model and setting no scheduler here. On success the layout is redrawn; on error
     * the message is toasted and the stack trace printed.
     */
    private void bindDevice(String code) {
        showProgressDialog(null, true);
        if (!isCoros) {
            bindViewModel.bindPriradexCode(code, new Observer<OpenBindModel.OpenInfo>() {
                @Override
                public void onCompleted() {
                    dismissProgressDialog();
                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressDialog();
                    showToast(e.getMessage());
                    e.printStackTrace();
                }

                @Override
                public void onNext(OpenBindModel.OpenInfo resource) {
                    refreshConnectionViews(WatchWeloopAuthActivity.this);
                }
            });
        } else {
            bindViewModel.bindCorosCode(code, new Observer<OpenBindModel.OpenInfo>() {
                @Override
                public void onCompleted() {
                    dismissProgressDialog();
                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressDialog();
                    showToast(e.getMessage());
                    e.printStackTrace();
                }

                @Override
                public void onNext(OpenBindModel.OpenInfo resource) {
                    refreshConnectionViews(WatchWeloopAuthActivity.this);
                }
            });
        }
    }

    /**
     * Switches between two exclusive sets of views based on
     * bindViewModel.isPlatformBound(deviceType). When bound, the unbind link, connected logo row
     * and sync button show; otherwise the pre-connect logo and authorize button show. Each branch
     * sets every view, so the result never depends on the previous state.
     */
    private void updateConnectionViews() {
        if (bindViewModel.isPlatformBound(deviceType)) {
            tv_device_clean_auth.setVisibility(View.VISIBLE);
            iv_device_pre_connect.setVisibility(View.GONE);
            ll_device_connect.setVisibility(View.VISIBLE);
            tv_device_info.setText(R.string.device_connected);
            btn_device_auth.setVisibility(View.GONE);
            btn_device_sync.setVisibility(View.VISIBLE);
        } else {
            tv_device_clean_auth.setVisibility(View.GONE);
            iv_device_pre_connect.setVisibility(View.VISIBLE);
            ll_device_connect.setVisibility(View.GONE);
            tv_device_info.setText(R.string.device_info);
            btn_device_auth.setVisibility(View.VISIBLE);
            btn_device_sync.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateConnectionViews();
    }

    /**
     * Static helper that lets the anonymous callbacks redraw this activity's views; it needs a
     * non-null activity.
     */
    public static void refreshConnectionViews(WatchWeloopAuthActivity activity) {
        activity.updateConnectionViews();
    }
}
