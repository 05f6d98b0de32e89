/*
 * Shows whether the account is linked to one third-party fitness platform, chosen by the
 * "bindType" intent extra, and lets the user authorise, sync or unlink it. onCreate binds views
 * and reads the remote notify params and the two view models. It then sets icons and the auth URL,
 * draws the bound or unbound layout and starts observing sync results. Authorisation runs in a
 * WebView started for a result; when it returns, the bind state is fetched again and the layout is
 * redrawn through refreshViews. A successful fetch or unlink redraws and then posts an
 * EmptyShoeMarker on the default EventBus. The last successful sync time is kept per bind type to
 * throttle manual syncs.
 */
package co.evterix.app.watch.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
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
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.watch.R;
import co.evterix.app.watch.R2;
import co.evterix.app.watch.entity.OpenBindModel;
import co.evterix.app.watch.viewmodel.WatchViewModel;
import co.evterix.app.widget.MyMaterialDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;

import app.base.core.resource.Resource;
import app.util2.ServerConfig;
import app.util2.PreferenceStore;
import shoe.model.EmptyShoeMarker;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Every layout choice branches on bindType. A value matched by no switch falls into the default
 * branches: unbound layout, empty auth URL and a stored sync time of 0.
 */
@RouterActivity
public class DeviceBindActivity extends AppCompactBaseActivity {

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
    @BindView(R2.id.btn_go_to_ua_activity)
    public Button btn_go_to_ua_activity;
    @BindView(R2.id.tv_device_hint)
    public TextView tv_device_hint;
    @BindView(R2.id.tv_ua_run_device_hint)
    public TextView tv_ua_run_device_hint;
    @BindView(R2.id.ll_huawei_guide)
    public LinearLayout ll_huawei_guide;
    @BindView(R2.id.connect_guide)
    public TextView connect_guide;
    @BindView(R2.id.tv_uarun_notsupport)
    public TextView tv_uarun_notsupport;

    /**
     * Answers isPlatformBound for each platform key and runs the fetch and unbind calls whose
     * results trigger a redraw.
     */
    private BindViewModel bindViewModel;
    private WatchViewModel watchViewModel;

    /**
     * Platform key from the launch intent. It is null only when the activity is launched without
     * the extra, and then onCreate stops before anything below is derived from it.
     */
    private String bindType;
    /**
     * Stays empty for a bind type that initDeviceAssets does not match.
     */
    private String authUrl = "";
    /**
     * True from a sync-running result until the next result of any other kind; while it is set,
     * sync taps do nothing.
     */
    private boolean syncing;
    /**
     * Epoch milliseconds of the last successful sync, loaded from preferences and updated when a
     * sync succeeds; 0 means none recorded.
     */
    private long lastSyncTime;
    /**
     * Title and URL for the extra button shown to one bind type; may be null, which updateBindView
     * checks.
     */
    private NotifyParams.UaRunChallenge uaRunChallenge;

    //重置认证信息
    @OnClick(R2.id.tv_device_clean_auth)
    public void onCleanAuthClick() {
        // Confirming calls unbindDevice; cancelling only closes the dialog.
        new MyMaterialDialog.MaterialDialogBuilder(DeviceBindActivity.this)
                .title(R.string.tips)
                .content(R.string.unbind_tips)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(this::onCleanAuthUnbindConfirmed)
                .show();
    }

    private void onCleanAuthUnbindConfirmed(MaterialDialog materialDialog, DialogAction action) {
        unbindDevice();
    }

    @OnClick(R2.id.btn_device_auth)
    public void onAuthClick() {
        // Request code 0 is never checked: onActivityResult refetches the bind state for any
        // result, including a cancelled WebView.
        GActivityCenter.WebViewActivity()
                .url(authUrl)
                .showMore(false)
                .startForResult(this, 0);
    }

    @OnClick(R2.id.btn_device_sync)
    public void onSyncClick() {
        // For this bind type updateBindView relabels the sync button as an unlink action, so a tap
        // asks to unbind instead of syncing.
        if (bindType.equals("kingsmith")) {
            new MyMaterialDialog.MaterialDialogBuilder(DeviceBindActivity.this)
                    .title(R.string.tips)
                    .content(R.string.unbind_tips)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onPositive(this::onSyncUnbindConfirmed)
                    .show();
        } else if (!syncing) {
            // Throttle of 2*60*1000 = 120000 ms. If lastSyncTime is 90 s ago, the difference 90000
            // is not greater, so only the toast shows. At 0 (never synced) the check always
            // passes.
            if (System.currentTimeMillis() - lastSyncTime > 2 * 60 * 1000) {
                // The outcome arrives through the observer attached in observeSyncState, not here.
                watchViewModel.syncData(bindType);
            } else {
                Toast.makeText(getContext(), R.string.device_already_sync, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Both arguments are ignored; confirming here unbinds exactly like the reset link.
     */
    private void onSyncUnbindConfirmed(MaterialDialog materialDialog, DialogAction action) {
        unbindDevice();
    }

    @OnClick(R2.id.btn_go_to_ua_activity)
    public void onGoToUaActivityClick() {
        // Reachable only while the button is visible, which updateBindView allows only when
        // uaRunChallenge, its title and its url are non-empty.
        GActivityCenter.WebViewActivity().url(uaRunChallenge.url).start(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request and result code, so returning from the auth WebView always
        // redraws from freshly fetched bind state.
        fetchOpenBindState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_bind);
        ButterKnife.bind(DeviceBindActivity.this);

        // setFlags replaces all paint flags with only the underline flag.
        connect_guide.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Read before the bindType check, so it is set even if onCreate returns early.
        uaRunChallenge = NotifyParams.getInstance().getFinalParamsOrDefault().uaRunChallenge;
        bindViewModel = ViewModelProviders.of(DeviceBindActivity.this)
                .get(BindViewModel.class);
        watchViewModel = ViewModelProviders.of(DeviceBindActivity.this).get(WatchViewModel.class);

        bindType = getIntent().getStringExtra("bindType");
        // Without the extra nothing below runs: icons, auth URL and layout stay as inflated, and
        // the sync observer is never attached.
        if (bindType == null) {
            return;
        }
        // Loaded before the observer is attached, so a success result always compares against the
        // persisted time.
        lastSyncTime = loadSyncTime();

        initDeviceAssets();
        updateBindView();
        observeSyncState();
    }

    private void observeSyncState() {
        watchViewModel.getSyncResult()
                .observe(this, this::onSyncStateChanged);
    }

    private void initDeviceAssets() {
        // Gives the pre- and post-connection icons the same drawable and picks the auth URL; only
        // one type also reveals the not-supported notice.
        switch (bindType) {
            case "vivo":
                iv_device_pre_connect.setImageResource(R.drawable.icon_vivo);
                iv_device_connect.setImageResource(R.drawable.icon_vivo);
                authUrl = "https://open-oauth.api.fitness.example//3party/vivo/bind";
                break;
            case "suunto_zh":
                iv_device_pre_connect.setImageResource(R.drawable.ic_suunto_zh);
                iv_device_connect.setImageResource(R.drawable.ic_suunto_zh);
                authUrl = "https://open.fitness.example/3party/suunto/auth";
                break;
            case "uarun":
                tv_uarun_notsupport.setVisibility(View.VISIBLE);
                iv_device_pre_connect.setImageResource(R.drawable.ic_uarun);
                iv_device_connect.setImageResource(R.drawable.ic_uarun);
                authUrl = "https://open.fitness.example/3party/uarun/auth";
                break;
            case "kingsmith":
                iv_device_pre_connect.setImageResource(R.drawable.logo_king_smith);
                iv_device_connect.setImageResource(R.drawable.logo_king_smith);
                authUrl = "https://open.fitness.example/3party/kingsmith/auth";
                break;
            case "huaweihealth":
                iv_device_pre_connect.setImageResource(R.drawable.ic_huawei);
                iv_device_connect.setImageResource(R.drawable.ic_huawei);
                authUrl = "https://open.fitness.example/3party/huaweihealth/auth";
                break;
            default:
                break;
        }

        //测试环境更换授权地址
        if (ServerConfig.getInstance().isTestServer()) {
            authUrl = authUrl.replace("https://open.", "https://open-test.");
        }
    }

    private boolean isDeviceBound() {
        boolean bound = false;
        // Each known type is queried under a key equal to bindType; any other value counts as
        // unbound.
        switch (bindType) {
            case "vivo":
                bound = bindViewModel.isPlatformBound("vivo");
                break;
            case "suunto_zh":
                bound = bindViewModel.isPlatformBound("suunto_zh");
                break;
            case "uarun":
                bound = bindViewModel.isPlatformBound("uarun");
                break;
            case "kingsmith":
                bound = bindViewModel.isPlatformBound("kingsmith");
                break;
            case "huaweihealth":
                bound = bindViewModel.isPlatformBound("huaweihealth");
                break;
            default:
                break;
        }
        return bound;
    }

    private void updateBindView() {
        if (isDeviceBound()) {
            // Bound layout: connected icons, sync button and hint are shown, and the auth button
            // is hidden. updateHintText runs afterwards and may hide tv_device_hint again or
            // change other hint views for the type.
            tv_device_clean_auth.setVisibility(View.VISIBLE);
            iv_device_pre_connect.setVisibility(View.GONE);
            ll_device_connect.setVisibility(View.VISIBLE);
            tv_device_info.setText(R.string.device_connected);
            btn_device_auth.setVisibility(View.GONE);
            btn_device_sync.setVisibility(View.VISIBLE);
            tv_device_hint.setVisibility(View.VISIBLE);
            tv_ua_run_device_hint.setVisibility(View.GONE);
            updateHintText();
            if (bindType.equals("kingsmith")) {
                // Turns the sync button into an unlink button and hides the separate reset link,
                // leaving a single unbind path.
                btn_device_sync.setText("取消链接");
                tv_device_clean_auth.setVisibility(View.GONE);
            }

            // The challenge button needs this bind type plus a non-empty title and url. Otherwise
            // it is hidden, so a button from an earlier redraw does not remain.
            if (bindType.equals("uarun") && uaRunChallenge != null
                    && !TextUtils.isEmpty(uaRunChallenge.title) && !TextUtils.isEmpty(uaRunChallenge.url)) {
                btn_go_to_ua_activity.setVisibility(View.VISIBLE);
                btn_go_to_ua_activity.setText(uaRunChallenge.title);
            } else {
                btn_go_to_ua_activity.setVisibility(View.GONE);
            }
        } else {
            // Unbound layout. updateInfoText runs last, so its per-type text replaces the generic
            // device_info set just above.
            tv_device_clean_auth.setVisibility(View.GONE);
            iv_device_pre_connect.setVisibility(View.VISIBLE);
            ll_device_connect.setVisibility(View.GONE);
            tv_device_info.setText(R.string.device_info);
            btn_device_auth.setVisibility(View.VISIBLE);
            btn_device_sync.setVisibility(View.GONE);
            btn_go_to_ua_activity.setVisibility(View.GONE);
            tv_device_hint.setVisibility(View.GONE);
            updateHintText();
            updateInfoText();
        }
    }

    private void fetchOpenBindState() {
        // The progress dialog is closed in onCompleted or onError; onNext only redraws.
        showProgressDialog();
        bindViewModel.fetchBindInfo(new Observer<OpenBindModel>() {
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
            public void onNext(OpenBindModel model) {
                // Redraws from the view model's state; the delivered model is not read here.
                refreshViews(DeviceBindActivity.this);
                // Posted after each successful fetch, as unbindDevice also does after a successful
                // unlink.
                EventBus.getDefault().post(new EmptyShoeMarker());
            }
        });
    }

    private void onSyncStateChanged(Resource resource) {
        // A null resource leaves the button and the syncing flag unchanged.
        if (resource == null) {
            return;
        }
        switch (resource.code) {
            // Code -232 marks a sync as running: pale button text, and syncing blocks further
            // taps.
            case -232: {
                syncing = true;
                btn_device_sync.setText(R.string.device_syncing);
                btn_device_sync.setTextColor(Color.parseColor("#aacdf4"));
                break;
            }
            case 0: {
                syncing = false;
                btn_device_sync.setText(R.string.device_sync_manual);
                btn_device_sync.setTextColor(Color.WHITE);
                // Assigns the field and persists it in one step. For types without a preference
                // key only the in-memory value changes, so the throttle lasts only while this
                // activity instance lives.
                saveSyncTime(lastSyncTime = System.currentTimeMillis());
                Toast.makeText(getContext(), R.string.device_already_sync, Toast.LENGTH_SHORT).show();
                break;
            }
            // Any other code ends the sync without recording a time, so a failed sync can be
            // retried at once.
            default: {
                syncing = false;
                btn_device_sync.setText(R.string.device_sync_manual);
                btn_device_sync.setTextColor(Color.WHITE);
                break;
            }
        }
    }

    /**
     * For two types the preference key differs from bindType. Types without a key start at 0,
     * which lets their first sync through.
     */
    private long loadSyncTime() {
        switch (bindType) {
            case "suunto_zh":
                return PreferenceStore.getInstance().getLong("sync_time_suuntozh", 0L);
            case "uarun":
                return PreferenceStore.getInstance().getLong("sync_time_uarun", 0L);
            case "huaweihealth":
                return PreferenceStore.getInstance().getLong("sync_time_huawei", 0L);
            default:
                return 0;
        }
    }

    /**
     * Must use the same keys as loadSyncTime, or a saved time would never be read back.
     */
    private void saveSyncTime(long time) {
        switch (bindType) {
            case "suunto_zh":
                PreferenceStore.getInstance().putLong("sync_time_suuntozh", time);
                break;
            case "uarun":
                PreferenceStore.getInstance().putLong("sync_time_uarun", time);
                break;
            case "huaweihealth":
                PreferenceStore.getInstance().putLong("sync_time_huawei", time);
                break;
            default:
                break;
        }
    }

    /**
     * Called only for the unbound layout; types without their own text fall back to device_info.
     */
    private void updateInfoText() {
        switch (bindType) {
            case "vivo":
                tv_device_info.setText(R.string.string_vivo_info);
                break;
            case "kingsmith":
                tv_device_info.setText(R.string.device_king_smith_info);
                break;
            case "uarun":
                tv_device_info.setText(R.string.device_ua_info);
                break;
            default:
                tv_device_info.setText(R.string.device_info);
                break;
        }
    }

    /**
     * Called from both layouts; after it runs, tv_device_hint has the same visibility whether the
     * device is bound or not.
     */
    private void updateHintText() {
        switch (bindType) {
            case "vivo":
                tv_device_hint.setVisibility(View.VISIBLE);
                tv_ua_run_device_hint.setVisibility(View.GONE);
                tv_device_hint.setText(R.string.string_vivo_tip);
                tv_device_hint.setText(R.string.string_vivo_tip);
                break;
            case "kingsmith":
                tv_device_hint.setVisibility(View.VISIBLE);
                tv_device_hint.setText(R.string.king_smith_bind_tips);
                break;
            case "uarun":
                tv_device_hint.setVisibility(View.GONE);
                ll_huawei_guide.setVisibility(View.VISIBLE);
                tv_ua_run_device_hint.setVisibility(View.GONE);
                break;
            case "huaweihealth":
                tv_device_hint.setVisibility(View.VISIBLE);
                // Chooses between two hint texts by a remote flag; only the value 1 selects the
                // newer text.
                if (NotifyParams.getInstance().getFinalParamsOrDefault().showNewHuaweiDesc == 1) {
                    tv_device_hint.setText(R.string.huawei_bind_tips);
                    break;
                } else {
                    tv_device_hint.setText(R.string.old_huawei_bind_tips);
                    break;
                }
            default:
                tv_device_hint.setVisibility(View.GONE);
                tv_ua_run_device_hint.setVisibility(View.GONE);
                break;
        }
    }

    private void unbindDevice() {
        showProgressDialog("正在解绑...");
        // Clears every WebView cookie first, so the next authorisation page starts without a
        // previous session.
        CookieManager.getInstance().removeAllCookie();
        bindViewModel.unbindPlatform(bindType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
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
                    public void onNext(JSONObject o) {
                        refreshViews(DeviceBindActivity.this);
                        EventBus.getDefault().post(new EmptyShoeMarker());
                    }
                });
    }

    /**
     * deviceName becomes bindType, so it must be one of the keys the switches match to get a
     * configured screen.
     */
    public static void launch(Context context, String deviceName) {
        Intent intent = new Intent(context, DeviceBindActivity.class);
        intent.putExtra("bindType", deviceName);
        context.startActivity(intent);
    }

    /**
     * Static wrapper used by the fetch and unbind callbacks; it only calls updateBindView on the
     * given activity.
     */
    public static void refreshViews(DeviceBindActivity activity) {
        activity.updateBindView();
    }

    @OnClick(R2.id.connect_guide)
    public void onConnectGuide(View v) {
        // Only one bind type has a guide article; taps for any other type do nothing.
        switch (bindType) {
            case "huaweihealth":
                GRouter.getInstance().startActivity(this, "https://article.fitness.example/article/202004/2184.html");
                break;
        }
    }

}
