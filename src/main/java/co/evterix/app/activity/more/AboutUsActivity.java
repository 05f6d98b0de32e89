/*
 * About screen that links a set of rows to actions: rating, sharing, update checks, help and
 * privacy pages in the web view, the email contact list, a phone dial and two social accounts.
 * GRouter.inject fills the option field in onCreate, and a value of share_priradex or grade opens
 * the share dialog or the rating dialog straight away. Every click goes through the switch in
 * onClick and is then reported to SensorsData. Tapping the app icon five times shows the server
 * environment and the build time.
 */
package co.evterix.app.activity.more;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.component.tinker.AppUpdateHandler;
import co.evterix.app.component.tinker.DynamicConfigHelper;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.app.widget.ShareDialog;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.middleware.activity.more.EmailListActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.base.widget.dialog.ShareDialog2;
import app.core.AppBootstrap;
import app.util2.ServerConfig;
import app.util2.MarketCommentInvite;
import app.util2.AppContext;
import app.util2.SystemUtils;

/**
 * 关于我们
 */
@RouterActivity("about_me")
public class AboutUsActivity extends AppCompactBaseActivity implements View.OnClickListener {

    /**
     * Created on the first share and reused for later ones.
     */
    private ShareDialog shareDialog;
    private TextView versionView;
    /**
     * Set from the route parameter by GRouter.inject; null when the route carries none.
     */
    @RouterField("option")
    public String option;

    private void showShareDialog(){
        // Lazy creation keeps a single dialog for the activity, while the share content itself is
        // rebuilt on each call from string and drawable resources.
        if(shareDialog == null){
            shareDialog = new ShareDialog(this);
        }
        String dialogTitle = getResources().getString(R.string.recommend2friend_tips);
        String imgIcon = ShareDialog.encodeResourceImage(getContext(),R.drawable.priradex_icon_square);
        ShareDialog2.ShareContent content = new ShareDialog2.ShareContent(getString(R.string.share_slogan),dialogTitle,imgIcon,"http://fitapp.example/apt");
        shareDialog.showShareDialog(content);
    }

    private void showFollowWeiboDialog() {

        // Only the positive button has a callback; choosing it opens the profile through a view
        // intent with a custom scheme.
        MaterialDialog.Builder builder = new MyMaterialDialog.MaterialDialogBuilder(this)
            .title(R.string.focus_thejoyrun)
            .content(R.string.is_sure2focus)
            .positiveText(R.string.ok)
            .negativeText(R.string.cancel)
            .callback(new MyMaterialDialog.DialogCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    // The install check runs when the user confirms, not before the dialog is
                    // shown, so a missing app only produces a toast.
                    if (isWeiboInstalled(AboutUsActivity.this.getApplicationContext())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("sinaweibo://userinfo?nick=示例运动"));
                        AboutUsActivity.this.startActivity(intent);
                    } else {
                        Toast.makeText(AboutUsActivity.this.getContext(), "你没有安装微博，无法关注微博", Toast.LENGTH_SHORT).show();
                    }
            }});

       builder.show();
    }


    /**
     * Counts taps on the app icon. It is never reset, so from the fifth tap on, every tap shows
     * the toast.
     */
    private int clickCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus_r);

        setTitle(R.string.about_priradex);
        // Must run before option is read below; otherwise option is still null and no dialog
        // opens.
        GRouter.inject(this);

        findViewById(R.id.tv_aboutus_grade).setOnClickListener(this);
        findViewById(R.id.tv_aboutus_share_to_friend_r).setOnClickListener(this);
        findViewById(R.id.layout_aboutus_version_r).setOnClickListener(this);
        versionView = (TextView) findViewById(R.id.tv_aboutus_version);
        findViewById(R.id.layout_intro_r).setOnClickListener(this);
        findViewById(R.id.layout_quest_r).setOnClickListener(this);
        findViewById(R.id.layout_video).setOnClickListener(this);
        findViewById(R.id.layout_contact_us).setOnClickListener(this);
        findViewById(R.id.layout_sdk).setOnClickListener(this);
        findViewById(R.id.layout_info).setOnClickListener(this);
        findViewById(R.id.layout_permissions).setOnClickListener(this);
        findViewById(R.id.item_phone).setOnClickListener(this);
        findViewById(R.id.item_weibo).setOnClickListener(this);
        findViewById(R.id.item_wechat).setOnClickListener(this);
        findViewById(R.id.scrollView).setVerticalScrollBarEnabled(false);
        findViewById(R.id.img_app_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clickCount++;
                // With clickCount starting at 0, taps one to four show nothing. Tap five and every
                // later tap show the environment name and getBuildTime, which may be empty.
                if (clickCount >= 5) {
                    Toast.makeText(v.getContext(), ServerConfig.getEnvironmentName() + " " + getBuildTime(), Toast.LENGTH_SHORT).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        versionView.setText(SystemUtils.getVersionName());

        String appName = AppBootstrap.getInstance().getAlphaName();
        // The layout's app name text is replaced by the bootstrap's alpha name, unless that name
        // equals the fixed literal, in which case the layout text is kept.
        if (!appName.equals("示例运动极速版")) {
            ((TextView) findViewById(R.id.tv_app_name)).setText(appName);
        }

        // These router options open a dialog right after setup. Sharing by this route skips the
        // visitor and privacy checks that a click on the share row applies.
        if ("share_priradex".equals(option)) {
            showShareDialog();
        } else if ("grade".equals(option)) {
            openGrade();
        }

    }

    /**
     * Delegates to SystemUtils with the Weibo package name; it is static, so it needs only a
     * Context.
     */
    public static boolean isWeiboInstalled(Context context) {
        return SystemUtils.checkPackageInstalled(context, "com.sina.weibo");
    }

    /**
     * 读取构建时间
     */
    public static String getBuildTime() {
        // Reads BUILD_TIME from the application's manifest meta-data. Any exception, including the
        // one from a null meta-data bundle when none is declared, falls through to the
        // empty-string result.
        try {
            ApplicationInfo appInfo = AppContext.get().getPackageManager()
                    .getApplicationInfo(AppContext.get().getPackageName(), PackageManager.GET_META_DATA);
            Object time = appInfo.metaData.get("BUILD_TIME");
            if (time != null) {
                return time.toString();
            }
        } catch (Exception e) {
            //doNothing
        }
        return "";
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // An unknown id matches no case and does nothing, but the click is still tracked below.
        switch (v.getId()) {
            case R.id.layout_contact_us:
                startActivity(new Intent(this, EmailListActivity.class));
                break;
            case R.id.layout_intro_r:
                GActivityCenter.FunctionIntroActivityV2().start(this);
                break;
            case R.id.layout_quest_r:
                GActivityCenter.WebViewActivity().url("http://www.fitapp.example/introduction/feedprotocol.html").start(this);
                break;
            case R.id.layout_video:
                GActivityCenter.WebViewActivity().url("http://www.fitapp.example/introduction/videoprotocol.html").showMore(false).start(this);
                break;
            case R.id.tv_aboutus_grade:
                openGrade();
                break;
            case R.id.tv_aboutus_share_to_friend_r:
                // Sharing from the row can be stopped at two points: checkVisitorLogin returning
                // true ends the case here, and so does a false result from the func_other privacy
                // dialog check.
                if (VisitorCheckHelper.checkVisitorLogin(this)) {
                    break;
                }

                if (!FuncPrivacyHelper.checkFuncPrivacyDialog(this, "func_other")) {
                    break;
                }

                showShareDialog();
                break;
            case R.id.layout_aboutus_version_r:
                // The update check, with true as its first argument, runs inside
                // DynamicConfigHelper's execute rather than directly on the click.
                DynamicConfigHelper.with(this).execute(new Runnable() {
                    @Override
                    public void run() {
                        AppUpdateHandler.checkUpdate(true, AboutUsActivity.this);
                    }
                });
                break;
            case R.id.item_weibo:
                showFollowWeiboDialog();
                break;
            case R.id.item_phone:
                MaterialDialog.Builder builder = new MyMaterialDialog.MaterialDialogBuilder(this)
                    .title(R.string.call_priradex_service)
                    .content(R.string.service_time)
                    .positiveText(R.string.sure2call)
                    .negativeText(R.string.cancel)
                    .callback(new MyMaterialDialog.DialogCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            try {
                                // Opens the dial screen with the service number filled in. Any
                                // exception, such as no app handling the dial action, goes to
                                // RxJavaPluginUtils.handleError instead of being thrown.
                                AboutUsActivity.this.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000")));
                            } catch (Exception e) {
                                RxJavaPluginUtils.handleError(e);
                            }
                        }
                    });
                builder.show();
                break;
            case R.id.item_wechat:
                // 获取系统剪贴板
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The account id is copied before the dialog appears, so it stays on the clipboard
                // even if the user cancels.
                ClipData clip = ClipData.newPlainText("Label", "demosports_official");
                // 把数据集设置（复制）到剪贴板
                clipboard.setPrimaryClip(clip);
                // Confirming calls bindWeChat, which opens the app only if its package is
                // installed.
                MaterialDialog.Builder wechatTipBuilder = new MyMaterialDialog.MaterialDialogBuilder(this)
                        .title(R.string.tips)
                        .content("复制成功,跳转到微信APP粘贴搜索关注公众号吧")
                        .positiveText("去关注")
                        .negativeText(R.string.cancel)
                        .onPositive((dialog, which) -> {bindWeChat(dialog,which);});
                wechatTipBuilder.show();
                break;
            case R.id.layout_sdk:
                GActivityCenter.WebViewActivity().url("https://www.fitapp.example/privacy-min.html#third").showMore(false).start(this);
                break;
            case R.id.layout_info:
                GActivityCenter.WebViewActivity().url("https://www.fitapp.example/privacy-min.html#personalInfo").showMore(false).start(this);
                break;
            case R.id.layout_permissions:
                GActivityCenter.WebViewActivity().url("https://www.fitapp.example/privacy-min.html#appPermission").showMore(false).start(this);
                break;
        }
        // Runs after the switch for every id, including the cases that break early on a failed
        // check.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void bindWeChat(MaterialDialog dialog, DialogAction which) {
        // Checks that the package is installed before launching; openWeChat still has its own
        // catch in case the launch fails.
        if (SystemUtils.checkPackageInstalled(AboutUsActivity.this, "com.tencent.mm")) {
            openWeChat();
        } else {
            Toast.makeText(getContext(), "你没有安装微信客户端，无法绑定微信", Toast.LENGTH_SHORT).show();
        }
    }

    private void openWeChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Targets the launcher activity by explicit component, and NEW_TASK lets it open in
            // its own task. Only ActivityNotFoundException is caught, and it shows a failure
            // toast.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "跳转失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void openGrade() {
        // Both the rating row and the grade route option end here.
        MarketCommentInvite.showInviteDialog(AboutUsActivity.this);
    }

}
