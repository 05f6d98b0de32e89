/*
 * Screen for clock-in reminders with two buttons: one opens the system push settings while push is
 * off, the other leads to following an account in the WeChat client. onResume refreshes both
 * buttons from the current push setting and from whether the user record has a WeChat open id, so
 * they stay current after returning from settings. The follow button takes one of three paths: it
 * warns when the client is not installed, watches user info for a binding when no open id is
 * stored, or copies a fixed account name to the clipboard and offers to open the client.
 * weixinBinder comes from the provider registry in onCreate, and both the follow and resume paths
 * use it.
 */
package co.evterix.bet.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.bet.R;
import co.evterix.bet.R2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.RouterActivity;

import app.base.core.resource.Resource;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.util2.ActivityUtils;
import lib.common.app.util.PushSettingUtils;
import app.util2.ResourceUtils;
import app.util2.SystemUtils;

@RouterActivity("BetClockInRemind")
public class BetClockInRemindActivity extends AppCompactBaseActivity {
    @BindView(R2.id.btn_setting)
    public TextView btnSetting;
    @BindView(R2.id.btn_follow)
    public TextView btn_follow;

    /**
     * Set in onCreate; onResume and onFollowClicked read the current user's open id through it.
     */
    private UserService2 weixinBinder;

    /**
     * Copies the account name and shows the confirm-and-jump dialog. It takes the activity
     * explicitly, so the anonymous dialog callback can reach the private method.
     */
    public static void openFollowDialog(BetClockInRemindActivity activity) {
        activity.copyWeixinAccount();
    }

    //观察微信绑定结果
    private void observeWeixinBinding() {
        // When no lifecycle owner is found for the context, nothing is observed, and the follow
        // tap has no visible effect.
        LifecycleOwner lifecycleOwner = ActivityUtils.getLifecycleOwner(getContext());
        if (null != lifecycleOwner) {
            weixinBinder.observeUserInfo(getContext()).observe(lifecycleOwner, stringResource -> {
                onWeixinBindResult(stringResource);
            });
        }
    }

    private void onWeixinBindResult(Resource data) {
        // Only a non-null successful result counts as bound. The button then switches to the
        // follow text and a dialog offers the same copy-and-jump step; anything else shows a
        // failure toast.
        if (data != null && data.isSuccess()) {
            btn_follow.setText(ResourceUtils.getString(R.string.bet_follow_it));
            new MyMaterialDialog.Builder(BetClockInRemindActivity.this)
                    .title(R.string.tips)
                    .content("你已绑定成功！关注“示例APP”微信公众号，可成功开启微信提醒")
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.bet_follow_it)
                    .cancelable(true)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            openFollowDialog(BetClockInRemindActivity.this);
                        }
                    })
                    .show();
        } else {
            Toast.makeText(getContext(), "绑定失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void jumpToWeixin(MaterialDialog dialog, DialogAction which) {
        //跳转到微信客户端
        try {
            // The install check comes first, so a missing client gives a clear message instead of
            // a failed launch.
            if (!SystemUtils.checkPackageInstalled(BetClockInRemindActivity.this, "com.tencent.mm")) {
                Toast.makeText(getContext(), "你没有安装微信客户端，无法绑定微信", Toast.LENGTH_SHORT).show();
                return;
            }
            // Launches the client's launcher activity by explicit component, as a home-screen tap
            // would; NEW_TASK starts it in its own task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached if the component cannot be started even though the package is installed.
            Toast.makeText(getContext(), "跳转失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void copyWeixinAccount() {
        //复制微信
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The label only describes the clip; the copied text is the account name the user is told
        // to paste and search for.
        ClipData clipData = ClipData.newPlainText("Label", "exampleapp");
        clipboardManager.setPrimaryClip(clipData);
        new MyMaterialDialog.Builder(BetClockInRemindActivity.this)
                .title(R.string.tips)
                .content("复制成功,跳转到微信APP粘贴搜索关注公众号吧")
                .positiveText("去关注")
                .negativeText(R.string.cancel)
                .onPositive((dialog, action) -> jumpToWeixin(dialog, action))
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_clock_in_remind);
        setTitle(R.string.bet_punch_card_remind);
        ButterKnife.bind(this);
        weixinBinder = ProviderRegistry.getUser();
    }

    @OnClick(R2.id.btn_follow)
    public void onFollowClicked(View v) {
        // The click is tracked before any branch, whichever path follows.
        new AnalyticsManager
                .Builder()
                .buildTrack("打卡提醒-去关注");

        // 检验微信是否已安装
        if (!SystemUtils.checkPackageInstalled(BetClockInRemindActivity.this, "com.tencent.mm")) {
            Toast.makeText(getContext(), "你没有安装微信客户端，无法绑定微信", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(weixinBinder.getMyInfo().getWeixinopenid())) {
            observeWeixinBinding();
        } else {
            copyWeixinAccount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume so the button reflects changes the user made in system settings.
        if (PushSettingUtils.isPushEnabled(this)) {
            btnSetting.setBackgroundResource(R.drawable.shape_bet_gray_circle_corner);
            btnSetting.setText(ResourceUtils.getString(R.string.bet_push_setting_open));
        } else {
            btnSetting.setText(ResourceUtils.getString(R.string.bet_push_setting_it));
            btnSetting.setBackgroundResource(R.drawable.shape_bet_red_circle_corner);
        }

        //show微信状态
        if (TextUtils.isEmpty(weixinBinder.getMyInfo().getWeixinopenid())) {
            // No open id means not yet bound, so the button invites binding; this matches the
            // branch onFollowClicked takes.
            btn_follow.setText("去绑定");
        } else {
            btn_follow.setText(ResourceUtils.getString(R.string.bet_follow_it));
        }

    }

    /**
     * Does nothing when push is already on, so the button only acts while it prompts the user to
     * enable push. It is annotated as needing API 26.
     */
    @OnClick(R2.id.btn_setting)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onSettingClicked(View v) {
        if (!PushSettingUtils.isPushEnabled(this)) {
            new AnalyticsManager.Builder().buildTrack("打卡提醒-去设置");
            PushSettingUtils.openPushSettings(this);
        }
    }
}
