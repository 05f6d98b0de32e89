/*
 * Shows and edits the user's message notification settings: six interaction options (review,
 * praise, the global interactive switch, notice, new fans, nearby anonymity) kept as 0/1 ints,
 * plus two chat push booleans. onCreate binds the views, initView loads state from SettingInfo and
 * RongIMSettingInfo, and then toggle listeners are attached. Each interaction toggle updates the
 * int fields and calls saveSocialSettings, which writes them into SettingInfo, posts them to the
 * server and then overwrites fields, SettingInfo and switches with the server's pushswitch reply.
 * Chat push toggles are saved locally at once. Clearing all interaction messages goes through
 * UnreadMsdViewModel, whose unreadCountValue result drives onClearResult.
 */
package co.evterix.app.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.SettingInfo;
import co.evterix.app.db.MyInfo;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.app.widget.dialog.AnonymousSimpleDialog;
import co.evterix.im.priradex.RongIMSettingInfo;
import co.evterix.middleware.viewmodel.UnreadMsdViewModel;
import co.evterix.user.activity.BlacklistActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.RouterActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zcw.togglebutton.ToggleButton;

import app.core.LoginUserHolder;
import app.rx.SimpleSubscriber;
import app.api.remote.AdvertApi;
import app.util2.PreferenceStore;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;

import org.json.JSONObject;

/**
 * 互动消息设置
 */
@RouterActivity("messgae_setting")
public class MessageSettingActivity extends AppCompactBaseActivity {
    @BindView(R.id.tb_review_switch)
    public ToggleButton tb_review_switch; //评论开关
    @BindView(R.id.tb_praise_switch)
    public ToggleButton tb_praise_switch; //赞开关
    @BindView(R.id.tb_push_switch)
    public ToggleButton tb_push_switch; //聊天推送开关
    @BindView(R.id.tb_night_push_switch)
    public ToggleButton tb_night_push_switch; //夜间是否接受消息推送开关
    @BindView(R.id.tb_review_switch_global)
    public ToggleButton tb_review_switch_global; //互动类型总开关
    @BindView(R.id.tb_atme_switch)
    public ToggleButton tb_atme_switch; //通知消息开关
    @BindView(R.id.tb_addfans_switch)
    public ToggleButton tb_addfans_switch; //新增粉丝开关
    @BindView(R.id.tb_nearby_anonymous_switch)
    public ToggleButton tb_nearby_anonymous_switch; //匿名身份

    /**
     * These six fields hold what saveSocialSettings sends. Server replies update SettingInfo,
     * the switches and these fields.
     */
    private int reviewSetting;                      //评论
    private int praiseSetting;                      //赞
    private int interactiveSetting;                 //互动提醒消息
    private int noticeSetting;                      //通知
    private int newFansSetting;                     //新增粉丝
    private int nearbyHideSetting;                  //匿名

    /**
     * Created once in onCreate and shown by onViewSimple when the example link is tapped.
     */
    private AnonymousSimpleDialog simpleDialog;     //匿名

    /**
     * Chat push flags mirror RongIMSettingInfo: initView reads them and the two chat toggle
     * handlers write them back.
     */
    private boolean chatPush;
    private boolean chatNightPush;

    /**
     * Scoped to this activity through ViewModelProviders; its unreadCountValue is observed in
     * onCreate.
     */
    public UnreadMsdViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_push_setting_r);
        setTitle(R.string.message_setting2);

        // Must run before initView, which reads the bound ToggleButton fields; without it they are
        // null.
        ButterKnife.bind(this);
        simpleDialog = new AnonymousSimpleDialog(this);
        viewModel = ViewModelProviders.of(this).get(UnreadMsdViewModel.class);
        // Inside initView the listeners are attached only after the initial checked states are
        // set.
        initView();

        findViewById(R.id.btn_backlist).setOnClickListener((v) -> {
            startActivity(new Intent(this, BlacklistActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        findViewById(R.id.btn_delete_allmsg).setOnClickListener(this::onClearAllClick);

        // Fires with the value the view model posts after loadUnreadCount; onClearResult treats a
        // positive value as a successful clear.
        viewModel.unreadCountValue.observe(this, this::onClearResult);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Writes both setting stores; SettingInfo holds the values set by saveSocialSettings and
        // any server reply, and nothing else in this class calls its save.
        SettingInfo.shareInstance().save();
        RongIMSettingInfo.shareInstance(this).save();
    }

    /**
     * Reads the six 0/1 interaction values into fields and checks each switch only when its value
     * is 1, e.g. getReview() returning 0 leaves the review switch off.
     */
    private void initView() {
        reviewSetting = SettingInfo.shareInstance().getSocialSetting().getReview();
        praiseSetting = SettingInfo.shareInstance().getSocialSetting().getPraise();
        interactiveSetting = SettingInfo.shareInstance().getSocialSetting().getInteractive();
        noticeSetting = SettingInfo.shareInstance().getSocialSetting().getNotice();
        newFansSetting = SettingInfo.shareInstance().getSocialSetting().getNewFans();
        nearbyHideSetting = SettingInfo.shareInstance().getSocialSetting().getNearbyHide();

        tb_review_switch.setChecked(reviewSetting == 1);
        tb_praise_switch.setChecked(praiseSetting == 1);
        tb_review_switch_global.setChecked(interactiveSetting == 1);
        tb_atme_switch.setChecked(noticeSetting == 1);
        tb_addfans_switch.setChecked(newFansSetting == 1);
        tb_nearby_anonymous_switch.setChecked(nearbyHideSetting == 1);

        chatPush = RongIMSettingInfo.shareInstance(this).getChatPush();
        chatNightPush = RongIMSettingInfo.shareInstance(this).getChatNightPush();

        tb_push_switch.setChecked(chatPush);
        tb_night_push_switch.setChecked(chatNightPush);

        refreshSwitches();

        tb_review_switch.setOnToggleChanged(this::onReviewToggled);
        tb_praise_switch.setOnToggleChanged(this::onPraiseToggled);
        tb_review_switch_global.setOnToggleChanged(this::onGlobalToggled);
        tb_atme_switch.setOnToggleChanged(this::onAtMeToggled);
        tb_addfans_switch.setOnToggleChanged(this::onAddFansToggled);
        tb_nearby_anonymous_switch.setOnToggleChanged(this::onNearbyAnonymousToggled);
        tb_push_switch.setOnToggleChanged(this::onChatPushToggled);
        tb_night_push_switch.setOnToggleChanged(this::onNightPushToggled);

        RongIMClient.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
            @Override
            public void onSuccess(String start, int period) {
                String time = start + "," + period;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    /**
     * Sets the six interaction switches from SettingInfo's current values, 1 meaning on; the two
     * chat switches are not touched.
     */
    private void refreshSwitches() {
        tb_review_switch.setChecked(1 == SettingInfo.shareInstance().getSocialSetting().getReview());
        tb_praise_switch.setChecked(1 == SettingInfo.shareInstance().getSocialSetting().getPraise());
        tb_review_switch_global.setChecked(1 == SettingInfo.shareInstance().getSocialSetting().getInteractive());
        tb_atme_switch.setChecked(1 == SettingInfo.shareInstance().getSocialSetting().getNotice());
        tb_addfans_switch.setChecked(1 == SettingInfo.shareInstance().getSocialSetting().getNewFans());
        tb_nearby_anonymous_switch.setChecked(1 == SettingInfo.shareInstance().getSocialSetting().getNearbyHide());
    }

    /**
     * 聊天推送设置
     */
    private void onChatPushToggled(boolean enable) {
        // Saves right away instead of waiting for onDestroy.
        this.chatPush = enable;
        RongIMSettingInfo.shareInstance(this).setChatPush(chatPush);
        RongIMSettingInfo.shareInstance(this).save();

        // The layout_chat_push section is visible only while chat push is on.
        findViewById(R.id.layout_chat_push).setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * 夜间是否接受聊天推送消息
     */
    private void onNightPushToggled(boolean enable) {
        this.chatNightPush = enable;
        RongIMSettingInfo.shareInstance(this).setChatNightPush(chatNightPush);
        // Saved immediately, like the chat push flag.
        RongIMSettingInfo.shareInstance(this).save();
    }

    /**
     * 评论
     */
    private void onReviewToggled(boolean enable) {
        // Turning review on also sets interactiveSetting to 1 and checks the global switch.
        // Turning it off clears reviewSetting only while interactiveSetting is 1; when it is 0 the
        // old value stays. Either way the full set of six values is sent.
        if (enable) {
            reviewSetting = 1;
            interactiveSetting = 1;
            tb_review_switch_global.setChecked(true);
        } else {
            if (interactiveSetting == 1) {
                reviewSetting = 0;
            }
        }

        saveSocialSettings();
    }

    /**
     * 赞
     */
    private void onPraiseToggled(boolean enable) {
        // Same rule as onReviewToggled, applied to praiseSetting.
        if (enable) {
            praiseSetting = 1;
            interactiveSetting = 1;
            tb_review_switch_global.setChecked(true);
        } else {
            if (interactiveSetting == 1) {
                praiseSetting = 0;
            }
        }
        saveSocialSettings();
    }

    /**
     * 互动提醒消息
     */
    private void onGlobalToggled(boolean enable) {
        // Copies the global state onto the review, praise, notice and new-fans switches and
        // values; nearbyHideSetting and the chat switches are left unchanged.
        tb_review_switch.setChecked(enable);
        tb_praise_switch.setChecked(enable);
        tb_atme_switch.setChecked(enable);
        tb_addfans_switch.setChecked(enable);

        // E.g. enable false sets all five ints to 0 before one saveSocialSettings call.
        reviewSetting = enable ? 1 : 0;
        praiseSetting = enable ? 1 : 0;
        interactiveSetting = enable ? 1 : 0;
        noticeSetting = enable ? 1 : 0;
        newFansSetting = enable ? 1 : 0;

        saveSocialSettings();
    }

    /**
     * 通知消息
     */
    private void onAtMeToggled(boolean enable) {
        // Same rule as onReviewToggled, applied to noticeSetting behind tb_atme_switch.
        if (enable) {
            noticeSetting = 1;
            interactiveSetting = 1;
            tb_review_switch_global.setChecked(true);
        } else {
            if (interactiveSetting == 1) {
                noticeSetting = 0;
            }
        }
        saveSocialSettings();
    }

    /**
     * 新增粉丝消息
     */
    private void onAddFansToggled(boolean enable) {
        // Same rule as onReviewToggled, applied to newFansSetting.
        if (enable) {
            newFansSetting = 1;
            interactiveSetting = 1;
            tb_review_switch_global.setChecked(true);
        } else {
            if (interactiveSetting == 1) {
                newFansSetting = 0;
            }
        }
        saveSocialSettings();
    }

    /**
     * 匿名入口浏览
     */
    @OnClick(R.id.tv_view_example)
    public void onViewSimple(View view) {
        // Reached through the @OnClick binding, not through a listener set in onCreate.
        simpleDialog.show();
    }

    /**
     * 附近的人匿名选项
     */
    private void onNearbyAnonymousToggled(boolean enable) {
        // Independent of the global switch: only nearbyHideSetting changes and no other switch is
        // touched.
        nearbyHideSetting = enable ? 1 : 0;
        saveSocialSettings();
    }

    @SensorsDataInstrumented
    private void onClearAllClick(View view) {
        // Asks for confirmation first; only the positive button calls loadUnreadCount, whose
        // result arrives through the observer set in onCreate.
        new MyMaterialDialog.Builder(this)
                .title("将清空所有互动通知内容")
                .positiveText("清空")
                .negativeText(R.string.cancel)
                .titleColorRes(R.color.color_while)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(final MaterialDialog dialog, DialogAction which) {
                        viewModel.loadUnreadCount();
                    }
                }).show();
        // Tracking runs when the dialog is shown, whether or not the user confirms.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onClearResult(Integer result) {
        // A positive count sets RESULT_OK for the caller and shows a toast; zero or a negative
        // count shows nothing. A null value would throw on unboxing.
        if (result > 0) {
            setResult(Activity.RESULT_OK);
            showToast("已清空");
        }
    }

    //保存互动设置并同步服务端返回的开关
    private void saveSocialSettings() {
        // For guests the fields keep the new values, but SettingInfo and the server keep the old
        // ones.
        if (LoginUserHolder.isGuest()) {
            return;
        }

        // SettingInfo is updated before the request, so local state holds the user's choice even
        // if the request fails.
        SettingInfo.shareInstance().getSocialSetting().setReview(reviewSetting);
        SettingInfo.shareInstance().getSocialSetting().setInteractive(interactiveSetting);
        SettingInfo.shareInstance().getSocialSetting().setPraise(praiseSetting);
        SettingInfo.shareInstance().getSocialSetting().setNotice(noticeSetting);
        SettingInfo.shareInstance().getSocialSetting().setNewFans(newFansSetting);
        SettingInfo.shareInstance().getSocialSetting().setNearbyHide(nearbyHideSetting);
        // The first two arguments are fixed at 1. The request runs on the io scheduler and the
        // reply is handled on the main thread, where the switches may be changed.
        new AdvertApi(MyInfo.getInstance(), null).saveMessageSettings(1, 1, praiseSetting, reviewSetting, interactiveSetting, noticeSetting, newFansSetting, nearbyHideSetting)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject res) {
                        // A reply without pushswitch, or with a value that is not an object,
                        // leaves everything as sent.
                        if (res.has("pushswitch")) {
                            JSONObject pushswitcher = res.optJSONObject("pushswitch");
                            if (pushswitcher == null) {
                                return;
                            }

                            // optInt returns 0 for a missing key, so any field absent from the
                            // reply turns that option off.
                            praiseSetting = pushswitcher.optInt("praise");
                            reviewSetting = pushswitcher.optInt("review");
                            interactiveSetting = pushswitcher.optInt("interactive");
                            noticeSetting = pushswitcher.optInt("notice");
                            newFansSetting = pushswitcher.optInt("newFans");
                            nearbyHideSetting = pushswitcher.optInt("nearbyHide");

                            SettingInfo.shareInstance().getSocialSetting().setPraise(praiseSetting);
                            SettingInfo.shareInstance().getSocialSetting().setReview(reviewSetting);
                            SettingInfo.shareInstance().getSocialSetting().setInteractive(interactiveSetting);
                            SettingInfo.shareInstance().getSocialSetting().setNotice(noticeSetting);
                            SettingInfo.shareInstance().getSocialSetting().setNewFans(newFansSetting);
                            SettingInfo.shareInstance().getSocialSetting().setNearbyHide(nearbyHideSetting);

                            // The reply, not the user's last tap, decides the final switch states.
                            tb_review_switch.setChecked(reviewSetting == 1);
                            tb_praise_switch.setChecked(praiseSetting == 1);
                            tb_review_switch_global.setChecked(interactiveSetting == 1);
                            tb_atme_switch.setChecked(noticeSetting == 1);
                            tb_addfans_switch.setChecked(newFansSetting == 1);
                            tb_nearby_anonymous_switch.setChecked(nearbyHideSetting == 1);

                            // Only the interactive value is also stored in PreferenceStore, under
                            // message_setting_interactive.
                            PreferenceStore.getInstance().putInt("message_setting_interactive", interactiveSetting);
                        }
                    }
                });
    }
}
