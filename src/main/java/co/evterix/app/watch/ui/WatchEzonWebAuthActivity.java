/*
 * Shows the binding state for the "ezon" platform and lets the user bind, unbind and start a sync.
 * Binding opens DeviceAuthWebActivity on an auth URL built in onCreate, and its result extras go
 * to BindViewModel.bindPlatform. The views are redrawn from bindViewModel.isBound on create, on
 * resume, after a bind completes and after an unbind emits. Syncing goes through WatchViewModel,
 * whose LiveData state sets the sync button text and the syncing flag. A stored last-sync time
 * allows at most one manual sync per two minutes.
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
import co.evterix.app.watch.viewmodel.WatchViewModel;
import co.evterix.app.widget.MyMaterialDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.core.LoginUserHolder;
import app.base.core.resource.Resource;
import app.util2.PreferenceStore;

import rx.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rx.Subscriber;

public class WatchEzonWebAuthActivity extends AppCompactBaseActivity {

    @BindView(R2.id.tv_device_clean_auth)
    public TextView tv_device_clean_auth;//解除绑定

    @BindView(R2.id.iv_device_pre_connect)
    public ImageView iv_device_pre_connect;//未绑定时 显示的Logo

    @BindView(R2.id.iv_device_connect)
    public ImageView iv_device_connect;//连接

    @BindView(R2.id.ll_device_connect)
    public LinearLayout ll_device_connect;//已绑定 显示的视图

    @BindView(R2.id.tv_device_info)
    public TextView tv_device_info;

    @BindView(R2.id.btn_device_auth)
    public Button btn_device_auth;//授权

    @BindView(R2.id.btn_device_sync)
    public Button btn_device_sync;//已授权 显示为 同步

    @BindView(R2.id.tv_device_hint)
    public TextView tv_device_hint;

    /**
     * Fills the client_id slot of the auth URL template in onCreate.
     */
    public static final String APP_KEY = "YOUR_EZON_CLIENT_ID";

    //跳转目标地址
    private String authUrlTemplate = "https://www.ezonsport.com/api/binding?" +
            "client_id=%s&binding_id=%s&redirect_uri=https://www.runapp.example/auth/ezon";

    /**
     * Set and cleared only by handleSyncState; while it is true, sync clicks do nothing.
     */
    private boolean syncing;//是否正在同步中
    /**
     * Milliseconds of the last successful sync, loaded from preferences in onCreate; it is 0 when
     * none has been stored.
     */
    private long lastSyncTime;

    private BindViewModel bindViewModel;
    private String platform;
    private WatchViewModel watchViewModel;

    /**
     * Static entry that the anonymous subscribers use to redraw the views through the outer
     * activity.
     */
    public static void refreshBindState(WatchEzonWebAuthActivity self) {
        self.updateBindViews();
    }


    /**
     * Shares the "sync_time_ezon" key with saveLastSyncTime.
     */
    private long getLastSyncTime() {
        return PreferenceStore.getInstance().getLong("sync_time_ezon", 0L);
    }

    private void observeSyncState() {
        watchViewModel.getSyncState().observe(this, this::handleSyncState);
    }

    /**
     * Code -232 means a sync is running and 0 means it succeeded; any other code resets the button
     * as a finished sync without success. A null state is ignored.
     */
    private void handleSyncState(Resource state) {
        if (state == null) {
            return;
        }

        switch (state.code) {
            case -232://同步中...
                syncing = true;
                btn_device_sync.setText(R.string.device_syncing);
                btn_device_sync.setTextColor(Color.parseColor("#aacdf4"));
                break;
            case 0://同步成功
                syncing = false;
                btn_device_sync.setText(R.string.device_sync_manual);
                btn_device_sync.setTextColor(Color.WHITE);
                // Only a success updates both the field and the stored time, which restarts the
                // two-minute wait in onSyncClick.
                saveLastSyncTime(lastSyncTime = System.currentTimeMillis());
                Toast.makeText(getContext(), R.string.device_already_sync, Toast.LENGTH_SHORT)
                        .show();
                break;
            default:
                syncing = false;
                btn_device_sync.setText(R.string.device_sync_manual);
                btn_device_sync.setTextColor(Color.WHITE);
                break;
        }
    }

    /**
     * Runs on the dialog's positive action. The views are redrawn on each emitted result, and the
     * progress dialog closes on completion or on error, where the error message is shown as a
     * toast.
     */
    private void onUnbindConfirmed(MaterialDialog materialDialog,
            DialogAction dialogAction) {
        showProgressDialog(null, true);
        bindViewModel.unbind().observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<JSONObject>() {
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
                        refreshBindState(WatchEzonWebAuthActivity.this);
                    }
                });
    }

    /**
     * The two branches mirror each other. Bound shows the unbind text, connected logo, info text,
     * sync button and hint; unbound shows the pre-connect logo and the auth button instead.
     */
    private void updateBindViews() {
        if (bindViewModel.isBound(platform)) {
            tv_device_clean_auth.setVisibility(View.VISIBLE);
            iv_device_pre_connect.setVisibility(View.GONE);
            ll_device_connect.setVisibility(View.VISIBLE);
            tv_device_info.setText(R.string.device_connected);
            btn_device_auth.setVisibility(View.GONE);
            btn_device_sync.setVisibility(View.VISIBLE);
            tv_device_hint.setVisibility(View.VISIBLE);
        }
        else {
            tv_device_clean_auth.setVisibility(View.GONE);
            iv_device_pre_connect.setVisibility(View.VISIBLE);
            ll_device_connect.setVisibility(View.GONE);
            tv_device_info.setText(R.string.device_info);
            btn_device_auth.setVisibility(View.VISIBLE);
            btn_device_sync.setVisibility(View.GONE);
            tv_device_hint.setVisibility(View.GONE);
        }
    }

    private void saveLastSyncTime(long time) {
        PreferenceStore.getInstance().putLong("sync_time_ezon", time);
    }

    /**
     * Any request code is accepted, and only RESULT_OK is handled. The web screen's "code" and
     * "user_id" extras go to bindPlatform, and the redraw waits for onCompleted, not onNext.
     */
    @SuppressWarnings("NullableProblems")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String code = data.getStringExtra("code");
            String bindId = data.getStringExtra("binding_id");
            String userId = data.getStringExtra("user_id");

            showProgressDialog(null, true);
            bindViewModel.bindPlatform("ezon", userId, code, null)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Subscriber<JSONObject>() {
                        @Override
                        public void onCompleted() {
                            dismissProgressDialog();
                            refreshBindState(WatchEzonWebAuthActivity.this);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDialog();
                            showToast(e.getMessage());
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                        }
                    });
        }
    }

    //授权
    @OnClick(R2.id.btn_device_auth)
    public void onAuthClick() {
        // Sends the URL that onCreate already formatted, with request code 0, so the result comes
        // back through onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ezon_auth));
        bundle.putString("url", authUrlTemplate);
        startActivityForResult(new Intent(this, DeviceAuthWebActivity.class).putExtras(bundle), 0);
    }

    //解除绑定
    @OnClick(R2.id.tv_device_clean_auth)
    public void onCleanAuthClick() {
        // Unbinding starts only from this dialog's positive button, through onUnbindConfirmed.
        new MyMaterialDialog.Builder(this).title(R.string.tips)
                .content(R.string.unbind_tips)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(this::onUnbindConfirmed).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_bind);
        // Must run after setContentView so that the bindings find the inflated views.
        ButterKnife.bind(this);
        iv_device_connect.setImageResource(R.drawable.ic_ezon);
        iv_device_pre_connect.setImageResource(R.drawable.ic_ezon);
        platform = "ezon";
        bindViewModel = ViewModelProviders.of(this).get(BindViewModel.class);
        watchViewModel = ViewModelProviders.of(this).get(WatchViewModel.class);

        // Loaded before any sync click can read it.
        lastSyncTime = getLastSyncTime();
        updateBindViews();
        observeSyncState();

        // Fills the template's two %s slots with the client id and the logged-in user's uid. This
        // runs once, and onAuthClick uses the result as it stands.
        authUrlTemplate = String.format(authUrlTemplate, APP_KEY,
                LoginUserHolder.getInstance().getUid());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on each return to the screen, such as after the auth web screen closes.
        updateBindViews();
    }

    //同步
    @OnClick(R2.id.btn_device_sync)
    public void onSyncClick() {
        // Example: with the last sync at time t, a click at t + 90 s only shows the toast, while
        // one at t + 121 s starts a sync. With no stored time (0), the first click syncs.
        if (!syncing) {
            //首次同步 或者 两次同步时间间隔大于2分钟
            if (System.currentTimeMillis() - lastSyncTime > 2 * 60 * 1000) {
                watchViewModel.sync(platform);
            }
            else {
                Toast.makeText(getContext(), R.string.device_already_sync, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
