/*
 * Shows the settings page for a conversation partner: profile header, remark name, black-list
 * toggle, pin-to-top toggle and a report button. onCreate picks the conversation type, either 1
 * when a positive uid is routed in or parsed from the intent's data URI. Only type 1 shows user
 * info and wires the black-list toggle; for other types those rows are hidden. The follow status,
 * routed in or loaded through FollowViewModel, decides whether the remark row shows, and status 1
 * also asks the conversation service for the pin state. The listener and view callbacks below then
 * adjust the toggles or show messages as results come back.
 */
package co.evterix.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.follow.FollowStatus;
import co.evterix.app.bean.rong.ConversationType;
import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.domain.UserInfo;
import co.evterix.app.rx.RxRouter;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.user.R;
import co.evterix.user.R2;
import co.evterix.user.bean.FriendV3;
import co.evterix.user.viewmodel.FollowViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.zcw.togglebutton.ToggleButton;

import app.user.dao.UserInfoDao;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.RongService;
import app.middleware.provider.UserService2;
import app.presenter.user.UserDetailPresenter;
import app.presenter.user.UserDetailView;
import app.callback.event.SaveCallback;
import app.user.listener.UserActionListener;
import app.user.listener.UserDetailListener;
import app.progress.DialogMessenger;
import app.social.ui.BlackListView;
import app.social.ui.BlackListPresenter;
import app.user.view.FriendsView;
import app.user.view.StatusView;
import app.rx.SimpleSubscriber;

import rx.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@RouterActivity("user_setting")
public class UserInfoSettingActivity extends AppCompactBaseActivity implements UserDetailListener, UserActionListener, FriendsView, StatusView {

    @BindView(R2.id.btn_inform)
    public View btn_inform;
    @BindView(R2.id.tb_set_backlist)
    public ToggleButton tb_set_backlist;
    @BindView(R2.id.tb_set_top)
    public ToggleButton tb_set_top;
    @BindView(R2.id.pb_set_top)
    public View pb_set_top;
    @BindView(R2.id.layout_set_backlist)
    public View layout_set_backlist;
    @BindView(R2.id.layout_set_top)
    public View layout_set_top;
    @BindView(R2.id.iv_user_face)
    public VipUserHeadViewV2 iv_user_face;
    @BindView(R2.id.tv_user_name)
    public TextView tv_user_name;
    @BindView(R2.id.tv_remark)
    public TextView tv_remark;
    @BindView(R2.id.tv_user_uid)
    public TextView tv_user_uid;
    @BindView(R2.id.tv_set_backlist_info)
    public View tv_set_backlist_info;
    @BindView(R2.id.layout_user_setting_remark)
    public LinearLayout layout_user_setting_remark;
    @BindView(R2.id.layout_user_info)
    public View layout_user_info;

    /**
     * These collaborators are created in onCreate, and the static accessors further down expose
     * several of them to the listeners built there.
     */
    private UserDetailView userLoader;
    private UserInfoDao userRepository;
    private UserInfo user;
    private RongService conversationManager;
    private UserService2 reportManager;
    private BlackListView blackListManager;

    /**
     * Injected by GRouter.inject in onCreate; a positive value selects the single-user path.
     */
    @RouterField("uid")
    private int uid;
    /**
     * 1 marks a personal conversation, and only that type shows user info and the black-list
     * toggle.
     */
    private int conversationType;

    private FollowViewModel followViewModel;
    // 路由传参：关注状态，与关注状态变化时联动
    @RouterField("followStatus")
    private int mFollowStatus = Integer.MIN_VALUE;
    /**
     * The partner id as a string; for type 1 it must hold a decimal uid, because onCreate parses
     * it with Integer.valueOf.
     */
    @RouterField("target_id")
    private String mTargetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_setting);
        setTitle(R.string.setting);
        ButterKnife.bind(this);
        // The router fields uid, followStatus and target_id are filled here, before the branches
        // below read them.
        GRouter.inject(this);

        DialogMessenger messenger = new DialogMessenger(this);
        blackListManager = new BlackListPresenter(this, messenger);
        userRepository = new UserInfoDao();
        userLoader = new UserDetailPresenter(this);
        reportManager = ProviderRegistry.getUser();
        conversationManager = ProviderRegistry.getRong();
        userRepository = new UserInfoDao();

        followViewModel = (FollowViewModel) ViewModelProviders.of(this).get(FollowViewModel.class).attach(this, new DialogMessenger(this));

        // With a routed uid the page is a personal conversation: the remark is shown from the
        // stored user and the uid becomes the target id, so uid 42 gives mTargetId "42".
        if (uid > 0) {
            user = userRepository.getUser(uid);
            showRemark(user);
            this.conversationType = 1;
            mTargetId = user.getUid() + "";
        } else {
            // Without a uid, the type comes from the conversationType query parameter of the
            // intent's data URI, which must be present.
            Uri uri = getIntent().getData();
            String type = uri.getQueryParameter("conversationType");
            this.conversationType = ConversationType.parseType(type);
        }

        if (this.conversationType == 1) {
            // Integer.valueOf throws NumberFormatException if mTargetId is null or not a decimal
            // number.
            int targetUid = Integer.valueOf(mTargetId);
            this.uid = targetUid;
            user = new UserInfoDao().getUser(targetUid);
            if (TextUtils.isEmpty(user.getNick())) {
                userLoader.removeFromList(targetUid);
            }
            // Asks the black-list presenter, which was built with this activity as its view, for
            // this uid's state.
            blackListManager.checkBlackList(targetUid);
            tb_set_backlist.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                @Override
                public void onToggle(boolean on) {
                    // Turning the toggle on only opens a confirmation dialog: confirming adds the
                    // uid to the black list, cancelling switches the toggle back off, and the
                    // dialog can't be dismissed any other way.
                    if (on) {
                        new MyMaterialDialog.Builder(UserInfoSettingActivity.getActivityContext(UserInfoSettingActivity.this))
                                .title(R.string.add2black_list)
                                .content(R.string.user_black_list_tips)
                                .positiveText(R.string.add)
                                .negativeText(R.string.cancel)
                                .onPositive((dialog, action) -> addToBlackList(targetUid, dialog, action))
                                .onNegative((dialog, action) -> resetBlackListToggle(dialog, action))
                                .cancelable(false)
                                .show();
                    } else {
                        // Turning the toggle off removes the uid from the black list, but only
                        // when a conversation service is available.
                        RongService manager = UserInfoSettingActivity.getConversationManager(UserInfoSettingActivity.this);
                        if (null != manager) {
                            BlackListView blackListManager = UserInfoSettingActivity.getBlackListManager(UserInfoSettingActivity.this);
                            blackListManager.removeBlackList(targetUid);
                        }
                    }
                }

                private void addToBlackList(int targetUid, MaterialDialog dialog, DialogAction action) {
                    UserInfoSettingActivity.getBlackListManager(UserInfoSettingActivity.this).addBlackList(targetUid);
                }

                private void resetBlackListToggle(MaterialDialog dialog, DialogAction action) {
                    tb_set_backlist.setChecked(false);
                }
            });
        } else {
            btn_inform.setVisibility(View.GONE);
            layout_set_backlist.setVisibility(View.GONE);
            tv_set_backlist_info.setVisibility(View.GONE);
            // 非个人会话，没有传入uid，不需要载入个人信息
            layout_user_info.setVisibility(View.GONE);
        }

        // Accounts with verType 2 get the black-list row hidden, whatever the conversation type.
        if (user != null && user.getVerType() == 2) {
            layout_set_backlist.setVisibility(View.GONE);
            tv_set_backlist_info.setVisibility(View.GONE);
        }

        // 已有关注状态，不重复请求
        if (mFollowStatus >= FollowStatus.min()) {
            applyFollowStatus();
        } else {
            // Otherwise the status is loaded for this.uid, which was set above from the route or
            // the target id, and each observed value runs updateFollowStatus while the activity is
            // started.
            followViewModel.loadFollowStatus(this.uid);
            followViewModel.followStatusData.observe(this, this::updateFollowStatus);
        }

        // Draws the header from whatever user is known now; onDetailLoaded redraws it when details
        // arrive.
        showUserInfo();
    }

    /**
     * Stores each observed status so that applyFollowStatus reads the latest one.
     */
    private void updateFollowStatus(Integer followStatus) {
        this.mFollowStatus = followStatus;
        applyFollowStatus();
    }

    // 应用关注状态
    private void applyFollowStatus() {
        // -1 hides the remark row and 0 shows it; 1 shows it too, after asking the conversation
        // service for the pin state. Any other value leaves the row as it is.
        switch (mFollowStatus) {
            case -1:
                layout_user_setting_remark.setVisibility(View.GONE);
                break;
            case 0:
                layout_user_setting_remark.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (this.conversationManager != null) {
                    // onSaved switches to the UI thread with runOnUiThread before touching views;
                    // errors are ignored, which leaves the pin progress bar in place.
                    this.conversationManager.sendCustomMessage(this.conversationType, this.mTargetId, new SaveCallback() {
                        @Override
                        public void onSaved(String targetId, int conversationType, boolean istop) {
                            runOnUiThread(() -> showTopToggle(istop));
                        }

                        @Override
                        public void onError(int errorCode, String message) {

                        }

                        // Hides the progress bar and shows the pin toggle set to the saved state,
                        // attaching the listener only afterwards so the initial setChecked cannot
                        // call syncConversationTop.
                        private void showTopToggle(boolean istop) {
                            pb_set_top.setVisibility(View.GONE);
                            layout_set_top.setVisibility(View.VISIBLE);
                            tb_set_top.setVisibility(View.VISIBLE);
                            tb_set_top.setChecked(istop);
                            tb_set_top.setOnToggleChanged(on -> syncConversationTop(on));
                        }

                        // Pushes the new pin state for the current conversation type and target
                        // id.
                        private void syncConversationTop(boolean on) {
                            if (UserInfoSettingActivity.getConversationManager(UserInfoSettingActivity.this) != null) {
                                UserInfoSettingActivity.getConversationManager(UserInfoSettingActivity.this).updateRongStatus(
                                        UserInfoSettingActivity.getConversationType(UserInfoSettingActivity.this),
                                        UserInfoSettingActivity.getTargetId(UserInfoSettingActivity.this), on);
                            }
                        }
                    });
                }
                layout_user_setting_remark.setVisibility(View.VISIBLE);
                break;
        }
        // verType为2的账户不显示备注修改
        if (user != null && user.getVerType() == 2) {
            layout_user_setting_remark.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header only when a user is known; a remark is drawn in #CC8866 and a plain name in
     * white.
     */
    private void showUserInfo() {
        if (user != null) {
            iv_user_face.setUser(user.toUser(), dpToPx(40.0F));
            tv_user_name.setText(user.getNick());
            tv_user_uid.setText(getString(R.string.priradex_id, user.getUid() + ""));
            tv_remark.setText(user.getName());
            if (user.hasRemark()) {
                tv_remark.setTextColor(Color.parseColor("#CC8866"));
            } else {
                tv_remark.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Unlike showUserInfo, this requires a non-null user.
     */
    public void showRemark(UserInfo user) {
        tv_remark.setText(user.getName());
        if (user.hasRemark()) {
            tv_remark.setTextColor(Color.parseColor("#CC8866"));
        } else {
            tv_remark.setTextColor(Color.WHITE);
        }
    }

    /**
     * Black-list results: showCode and showError turn the toggle on, while showFailure and
     * showCount turn it off; showError and showFailure also show the error message.
     */
    @Override
    public void showCode(int uid) {
        tb_set_backlist.setChecked(true);
    }

    @Override
    public void onActionFailed(int uid, String message) {
        showToast(message);
    }

    @Override
    public void showError(Throwable e, int uid) {
        showToast(e.getMessage());
        tb_set_backlist.setChecked(true);
    }

    @Override
    public void onDetailLoaded(UserDetail detail) {
        // Replaces the user with the loaded one, so later remark and report actions use it as
        // well.
        user = detail.user;
        showUserInfo();
    }

    @Override
    public void onDetailUpdated(UserDetail detail, int action) {

    }

    @Override
    public void onDetailSaved(UserDetail detail, int code) {

    }

    @Override
    public void showFailure(Throwable e, int uid) {
        showToast(e.getMessage());
        tb_set_backlist.setChecked(false);
    }

    @Override
    public void showCount(int total) {
        tb_set_backlist.setChecked(false);
    }

    /**
     * Replaces the black-list progress bar with the toggle, set to the given state.
     */
    @Override
    public void showToggle(boolean on, int uid) {
        // 显示开关
        View progressBar = findViewById(R.id.pb_set_backlist);
        progressBar.setVisibility(View.GONE);
        tb_set_backlist.setVisibility(View.VISIBLE);
        tb_set_backlist.setChecked(on);
    }

    @Override
    public void showFriends(List<FriendV3> friends) {

    }

    @Override
    public void showGroupedFriends(Map<Character, List<FriendV3>> group) {

    }

    @Override
    public void onActionDone(int uid) {

    }

    /**
     * Removes the uid from the list through a separate presenter; once that presenter reports
     * loaded details, the activity finishes with RESULT_OK and the uid in the "uid" extra.
     */
    @Override
    public void onActionCancelled(int uid) {
        UserDetailPresenter presenter = new UserDetailPresenter(new UserDetailListener() {
            @Override
            public void onDetailLoaded(UserDetail detail) {
                Intent intent = new Intent();
                intent.putExtra("uid", detail.uid);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onDetailUpdated(UserDetail detail, int action) {
            }

            @Override
            public void onDetailSaved(UserDetail detail, int code) {

            }
        });
        presenter.removeFromList(uid);
    }

    @Override
    public void showItems(String[] items) {

    }

    @Override
    public void showFriendsPage(List<FriendV3> friends) {

    }

    @Override
    public void showRecommendedFriends(List<FriendV3> friends) {

    }

    /**
     * Static accessors used by the listeners created in onCreate and applyFollowStatus to read
     * this activity's state.
     */
    public static AppCompatActivity getActivityContext(UserInfoSettingActivity activity) {
        return activity.getContext();
    }

    public static RongService getConversationManager(UserInfoSettingActivity activity) {
        return activity.conversationManager;
    }

    public static BlackListView getBlackListManager(UserInfoSettingActivity activity) {
        return activity.blackListManager;
    }

    public static int getConversationType(UserInfoSettingActivity activity) {
        return activity.conversationType;
    }

    public static String getTargetId(UserInfoSettingActivity activity) {
        return activity.mTargetId;
    }

    public static UserInfo getUser(UserInfoSettingActivity activity) {
        return activity.user;
    }

    /**
     * Opens the remark editor for the current user; if its result JSON has a "remark" key, the
     * user's remark is updated and redrawn on the main thread. The tracking event is sent right
     * away, without waiting for the result.
     */
    @OnClick(R2.id.layout_user_setting_remark)
    public void onRemarkClick() {
        new RxRouter(this)
                .setUrl("priradex://remark")
                .addParam("uid", user.getUid())
                .observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        if (json.has("remark")) {
                            String remark = json.optString("remark");
                            user.setRemark(remark);
                            showRemark(user);
                        }
                    }
                });
        new AnalyticsManager.Builder().buildTrack("个人页-设置-编辑备注名");
    }

    @OnClick(R2.id.btn_inform)
    public void onReportClick(View view) {
        // Reporting is offered only when the user service provider is present.
        if (null != reportManager) {
            reportManager.showAvatarDialog(this, user.getUid(), 1, null);
        }
    }
}
