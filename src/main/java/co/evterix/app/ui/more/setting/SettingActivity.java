/*
 * Runs the settings screen. onCreate inflates the layout, binds the views and registers on the
 * event bus, and every bound click then goes through the one onClick switch, which opens other
 * screens or web pages or starts logout. The red dots for account binding and run permissions are
 * recomputed in each onResume, so they pick up changes made on screens opened from here. The
 * hidden-entry dot is set only once, in onCreate, from a stored flag. For a signed-in user, logout
 * loads the stored run records on an IO thread and shows a confirm dialog on the main thread.
 * Every logout path ends in performLogout.
 */
package co.evterix.app.ui.more.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.activity.more.AboutUsActivity;
import co.evterix.app.activity.more.ChatSettingActivity;
import co.evterix.app.activity.more.LabActivity;
import co.evterix.app.activity.more.MessageSettingActivity;
import co.evterix.app.db.MyInfo;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.ui.more.priradexSecret.PriraDexSecretActivity;
import co.evterix.app.ui.permission.RunPermissionActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.privacy.FuncPrivacyHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;
import com.grouter.GComponentCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.core.LoginUserHolder;
import running.service.RunRecordFacade;
import app.util2.LaunchHelper;
import app.util2.Logger;
import lib.shared.common.util.PermissionHelper;
import app.util2.PreferenceStore;
import app.util2.SystemUtils;
import app.cache.VisitorKt;
import app.push.store.PushRepository;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

/**
 * Description: 设置页面
 */
@RouterActivity("setting")
public class SettingActivity extends AppCompactBaseActivity {

    //隐藏彩蛋点击事件
    private static final String PRIRADEX_SECRET_CLICK_KEY = "priradex_secret_is_not_click";

    /**
     * Shown while the stored cell number is empty, and recomputed on each resume.
     */
    @BindView(R.id.view_setting_bind_dot)
    public View mViewBindDot;
    //隐藏彩蛋小红点
    @BindView(R.id.view_priradex_secret_dot)
    public View mPriraDexSecretDot;

    @BindView(R.id.btn_setting_logout_r)
    public TextView mTextViewLogOut;

    /**
     * Shown while run permissions are not granted, and recomputed on each resume.
     */
    @BindView(R.id.v_run_permission_dot)
    public View v_run_permission_dot;
    /**
     * Created in onCreate with a null app id, so it is null until then.
     */
    private IWXAPI wxApi;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up required views
        // in it and fails when one of them is absent.
        setContentView(R.layout.setting_activity);
        setTitle(R.string.setting);
        ButterKnife.bind(this);
        //微信api
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // Paired with the unregister in onDestroy; without it onEventPoastFinish would never
        // receive the quit event.
        EventBus.getDefault().register(this);
        // The dot shows only when the version code equals this fixed value and the flag is still
        // at its default of true; tapping the entry stores false, so later visits hide it.
        if (SystemUtils.getVersionCode() == 2000 && PreferenceStore.getInstance().getBoolean(PRIRADEX_SECRET_CLICK_KEY, true)) {
            mPriraDexSecretDot.setVisibility(View.VISIBLE);
        } else {
            mPriraDexSecretDot.setVisibility(View.GONE);
        }
        // Guests see the logout button relabelled as a login prompt, but the click still goes
        // through the logout case, whose guest branch disables visitor mode and logs out.
        if (LoginUserHolder.isGuest()) {
            mTextViewLogOut.setText("立即登录");
        }

    }

    /**
     * Receives every String posted on the default bus; only the exact "FORCE_QUIT" value closes
     * the screen, and the null check keeps equals from being called on null.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEventPoastFinish(String flag) {
        if (flag != null && flag.equals("FORCE_QUIT"))
            finish();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching an activity that
        // is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * One handler for all listed ids; after the switch the click is always reported to the
     * analytics helper, even when a case breaks out early.
     */
    @OnClick({R.id.layout_more_priradex_secret_r,
            R.id.layout_more_about_us_r,
            R.id.btn_setting_lab,
            R.id.rl_run_permission,
            R.id.btn_setting_chat_settings,
            R.id.btn_setting_message,
            R.id.btn_setting_logout_r,
            R.id.layout_setting_bind_r,
            R.id.btn_function_page,
            R.id.layout_function_link_weixin_sport,
            R.id.rl_setting_permission,
            R.id.layout_protocol_r,
            R.id.layout_privacy_policy_r})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // 公共权限设置
            case R.id.rl_setting_permission: {
                Intent intent = new Intent(this, CommonPermissionActivity.class);
                startActivity(intent);
                break;
            }
            // 功能页面
            case R.id.btn_function_page: {
                Intent intent = new Intent(this, CommonFunctionActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.btn_setting_lab: {
                Intent intent = new Intent(this, LabActivity.class);
                startActivity(intent);
                break;
            }
            //跑步权限设置
            case R.id.rl_run_permission: {
                RunPermissionActivity.start(this);
                new AnalyticsManager.Builder().buildTrack("权限设置");
                break;
            }
            //聊天设置
            case R.id.btn_setting_chat_settings: {
                Intent intent = new Intent(this, ChatSettingActivity.class);
                startActivity(intent);
                break;
            }
            //状态通知
            case R.id.btn_setting_message: {
                // A true visitor check or a false privacy check ends the case without opening the
                // screen; the same two gates guard account binding below.
                if (VisitorCheckHelper.checkVisitorLogin(this)) {
                    break;
                }
                if (!FuncPrivacyHelper.checkFuncPrivacyDialog(this, "func_other")) {
                    break;
                }
                Intent intent = new Intent(this, MessageSettingActivity.class);
                startActivity(intent);
                break;
            }
            //退出登录
            case R.id.btn_setting_logout_r: {
                //游客直接退出
                if (LoginUserHolder.isGuest()) {
                    VisitorKt.disableVisitor();
                    performLogout();
                    break;
                }
                // A signed-in user cannot log out while a run is in progress; a toast is shown and
                // nothing else happens.
                if (RunRecordFacade.getInstance().isStarted()) {
                    showToast(getString(R.string.exit_fail_please_end_sport));
                    break;
                }
                // The query runs on the IO scheduler and delivers on the main thread, so the
                // dialogs below are built on the UI thread.
                GComponentCenter.RecordDataServiceImpl().observeAll()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<RunRecord>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(List<RunRecord> runRecordList) {
                                // A non-empty list gives a warning that records still wait for
                                // upload, and an empty one gives a plain confirmation; either
                                // positive button logs the event and calls performLogout, while
                                // cancel leaves the user signed in.
                                if (runRecordList.size() > 0) {
                                    new MyMaterialDialog.Builder(getContext())
                                            .title(R.string.tips)
                                            .content(R.string.have_record2upload)
                                            .positiveText(R.string.ok)
                                            .negativeText(R.string.cancel)
                                            .titleColorRes(R.color.red)
                                            .callback(new MyMaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onPositive(MaterialDialog dialog) {
                                                    Logger.event("退出登录");
                                                    performLogout();
                                                }
                                            }).show();
                                } else {
                                    new MyMaterialDialog.Builder(getContext())
                                            .title(R.string.tips)
                                            .content(R.string.confirm_logout)
                                            .positiveText(R.string.ok)
                                            .negativeText(R.string.cancel)
                                            .titleColorRes(R.color.red)
                                            .callback(new MyMaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onPositive(MaterialDialog dialog) {
                                                    Logger.event("退出登录");
                                                    performLogout();
                                                }
                                            }).show();
                                }
                            }
                        });
                // Reached right after subscribing; the dialog appears later, when onNext delivers
                // the list.
                break;
            }
            //账号绑定管理
            case R.id.layout_setting_bind_r: {
                if (VisitorCheckHelper.checkVisitorLogin(this)) {
                    break;
                }
                if (!FuncPrivacyHelper.checkFuncPrivacyDialog(this, "func_other")) {
                    break;
                }
                // The account-binding screen is opened by route string instead of by class.
                GRouter.getInstance().startActivity(this, "priradex://account_bind");
                break;
            }
            case R.id.layout_more_about_us_r: {
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            }
            case R.id.layout_protocol_r: {
                // Both legal pages open in the shared web view with its extra menu turned off.
                GActivityCenter.WebViewActivity().url("https://www.app-vendor.example/protocol-min.html")
                        .showMore(false).start(this);
                break;
            }
            case R.id.layout_privacy_policy_r: {
                GActivityCenter.WebViewActivity().url("https://www.app-vendor.example/privacy-min.html")
                        .showMore(false).start(this);
                break;
            }
            case R.id.layout_more_priradex_secret_r: {
                startActivity(new Intent(this, PriraDexSecretActivity.class));
                // The dot is hidden at once and false is persisted under the key, so the check in
                // onCreate keeps it hidden on every later visit.
                mPriraDexSecretDot.setVisibility(View.GONE);
                PreferenceStore.getInstance().putBoolean(PRIRADEX_SECRET_CLICK_KEY, false);
                break;
            }
            default:
                break;
        }
        // Runs for every clicked id, including the default case and cases that break out early.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean isWeChatInstalled() {
        return wxApi.isWXAppInstalled();
    }

    /**
     * Clears the stored dialog preferences and the saved push data before handing off to the
     * launch helper's logout, so this local state is gone before the logout continues.
     */
    private void performLogout() {
        PreferenceStore.of("priceDialog").clear();
        new PushRepository().clearAll();
        LaunchHelper.logout(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume lets the dots reflect a number bound or a permission granted
        // on a screen opened from here.
        refreshRedDots();
    }

    private void refreshRedDots() {
        // INVISIBLE, not GONE, so the dot keeps its place in the layout when hidden; for example,
        // an empty cell string makes it visible.
        mViewBindDot.setVisibility(TextUtils.isEmpty(MyInfo.getInstance().getCell()) ? View.VISIBLE : View.INVISIBLE);
        boolean enabled = PermissionHelper.hasRunPermissions(this);
        // Visible only while run permissions are missing, and hidden the same way as the binding
        // dot.
        if (enabled) {
            v_run_permission_dot.setVisibility(View.INVISIBLE);
        } else {
            v_run_permission_dot.setVisibility(View.VISIBLE);
        }
    }



}
