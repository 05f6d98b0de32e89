/*
 * A bottom-sheet share dialog whose rows and buttons are configured by the nested Builder2. The
 * constructor inflates the layout, binds views and click handlers through ButterKnife, and hides
 * each row whose builder flag is off. Each click logs an analytics event through onEvent, usually
 * passes visitor, privacy and login gates, then runs the share object the builder holds or builds
 * on demand. Platform shares all go through shareToPlatform, which chooses a ShareHelper call from
 * the share type and the form of the image. The outcome is reported to the user by toasts in
 * shareListener.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.base.R;
import co.evterix.app.base.R2;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.lisenter.URLOnClickListener;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.share.ShareDialogAction;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.base.widget.dialog.BaseBottomSheetDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.middleware.provider.ProviderRegistry;
import app.progress.DialogMessenger;
import app.progress.ProgressToastView;
import app.util2.ActivityUtils;
import app.util2.AppContext;
import app.util2.ClipboardHelper;
import app.util2.SystemUtils;
import app.share.BaseShare;
import app.share.ImageDialogShare;
import app.share.ImageShareAction;
import app.share.FeedImageShare;
import app.share.PriradexRouteShare;
import app.share.QqShare;
import app.share.ShareAction2;
import app.share.ShareContent;
import app.share.ShareData;
import app.share.ShareHelper;
import app.share.ShareSubscriber;
import app.share.WeiboShare;
import app.share.WeixinBasicShare;
import app.share.WeixinMomentShare;
import app.share.WeixinShare;
import app.core.callback.ShareActionCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The builder and the dialog share state: handlers read the builder's share objects and flags on
 * every click, so changes to the builder after build() show up in later clicks.
 */
public class ShareDialogV2 extends BaseBottomSheetDialog {

    /**
     * Layout id 0 makes the main constructor fall back to getLayoutId().
     */
    public ShareDialogV2(Context context, Builder2 builder) {
        this(context, builder, 0);
        this.context = context;
    }

    /**
     * The bound views below stay null until ButterKnife.bind runs in the main constructor, so no
     * view field may be used before that point.
     */
    @BindView(R2.id.btn_share_picture)
    public ViewGroup btn_share_picture;
    @BindView(R2.id.btn_share_thejoyrun)
    public ViewGroup btn_share_thejoyrun;
    @BindView(R2.id.iv_share_picture)
    public ImageView iv_share_picture;
    @BindView(R2.id.tv_share_picture_name)
    public TextView tv_share_picture_name;
    @BindView(R2.id.rl_share_other)
    public ViewGroup rl_share_other;
    @BindView(R2.id.rl_share_refresh)
    public ViewGroup rl_share_refresh;
    @BindView(R2.id.rl_save2album)
    public ViewGroup rl_save2album;
    @BindView(R2.id.rl_share_copy)
    public ViewGroup rl_share_copy;
    @BindView(R2.id.rl_share_browser)
    public ViewGroup rl_share_browser;
    @BindView(R2.id.rl_share_collect)
    public ViewGroup rl_share_collect;
    @BindView(R2.id.rl_share_report)
    public ViewGroup rl_share_report;

    /**
     * This is the context passed in at construction. The gates and ActivityUtils.getActivity read
     * it, while the dialog's own getContext() is used for starting activities and the
     * FileProvider.
     */
    private Context context;

    public Builder2 builder;

    /**
     * The root view inflated from the layout id. The delete row, the divider lines and the
     * mini-share icon are looked up in it.
     */
    public View contentView;

    /**
     * The constructor assigns it last. shareAndShowResult needs it for the progress and success
     * messages.
     */
    public ProgressToastView loadingDialog;

    /**
     * Looked up by id rather than bound. Its click listener is attached by hand in the
     * constructor.
     */
    private LinearLayout shareDeleteLayout;
    /**
     * One listener is handed to every ShareHelper call in shareToPlatform. As a result, all
     * platforms get the same cancel, error and success toasts.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(AppContext.getContext(), "取消分享", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Each platform whose name starts with WEIXIN shares one installed-package check, and
            // QQ has its own. A missing app gets the specific toast and returns early. If the app
            // is installed, or the platform is any other one, control falls through to the generic
            // failure toast.
            if (platform.name().startsWith("WEIXIN")) {
                if (!SystemUtils.isAppInstalled(AppContext.getContext(), "com.tencent.mm")) {
                    Toast.makeText(AppContext.getContext(), "您未安装微信，去手机商店下载或者试试其他途径分享吧~", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (SHARE_MEDIA.QQ.name().equals(platform.name())) {
                if (!SystemUtils.isAppInstalled(AppContext.getContext(), "com.tencent.mobileqq")) {
                    Toast.makeText(AppContext.getContext(), "您未安装QQ，去手机商店下载或者试试其他途径分享吧~", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            Toast.makeText(AppContext.getContext(), "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(AppContext.getContext(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    /**
     * Builds an ACTION_SEND intent from the builder's ShareData and opens the system chooser. No
     * gate runs here, unlike the platform buttons.
     */
    @OnClick({R2.id.rl_share_other})
    public void onOtherClick() {
        onEvent("其他");
        ShareData shareData = this.builder.getShareContent();
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The picked app opens in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // getShareContent never returns null, so only the image path needs checking. Without an
        // image path, the intent carries text and subject only.
        if (shareData.getImagePath() != null) {
            // getUriForFile needs a provider declared under this authority, the package name plus
            // ".fileprovider", that covers the file's folder; otherwise it throws
            // IllegalArgumentException. The read-grant flag lets the chosen app open the content
            // URI.
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(getContext(),
                    getContext().getPackageName() + ".fileprovider", new File(shareData.getImagePath())));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("android.intent.extra.TEXT", shareData.getText());
        intent.putExtra("android.intent.extra.SUBJECT", shareData.getTitle());
        intent.setType("image/*");
        intent.putExtra("ACTIVITY_FROM", getContext().getClass().getName());
        // The share title serves as the chooser title, so a null title gives an untitled chooser.
        getContext().startActivity(Intent.createChooser(intent, shareData.getTitle()));
    }

    @OnClick({R2.id.rl_save2album})
    public void onSave2AlbumClick() {
        onEvent("保存");
    }

    /**
     * Decodes the drawable resource into a bitmap and returns whatever ImageUtilsV2.saveAsJpeg
     * returns for it.
     */
    public static String encodeBitmapResource(Context context, @DrawableRes int id) {
        return ImageUtilsV2.saveAsJpeg(BitmapFactory.decodeResource(context.getResources(), id));
    }

    /**
     * Hands the share URL to a URLOnClickListener and forwards this click to it, with no gate
     * first.
     */
    @OnClick({R2.id.rl_share_browser})
    public void onBrowserClick(View v) {
        onEvent("在浏览器打开");
        ShareData shareData = this.builder.getShareContent();
        new URLOnClickListener(shareData.getUrl()).onClick(v);
    }

    @OnClick({R2.id.tv_cancel})
    public void onCancelClick() {
        dismiss();
    }

    @OnClick({R2.id.rl_share_collect})
    public void onCollectClick() {
        onEvent("收藏");
    }

    /**
     * Copies the share URL from the builder's ShareData, which may be null when no content was
     * set.
     */
    @OnClick({R2.id.rl_share_copy})
    public void onCopyLinkClick(View v) {
        onEvent("复制链接");
        ClipboardHelper.copy(this.builder.getShareContent().getUrl());
        Toast.makeText(v.getContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts to the in-app feed through the priradex share, which getPriradexShare builds from the
     * share content if none was set.
     */
    @OnClick({R2.id.btn_share_thejoyrun})
    public void onFeedClick() {
        // The event is logged before the gates, so analytics also count clicks that a gate later
        // stops.
        onEvent("动态");
        // Each gate stops the flow. A true result from the visitor check, or false from the
        // privacy or login check, returns with nothing shared and no callback.
        if(VisitorCheckHelper.checkVisitorLogin(context)){
            return;
        }
        if(!FuncPrivacyHelper.checkFuncPrivacyDialog(context,"func_feed")){
            return;
        }
        if (!ProviderRegistry.getUser().checkLogin(getContext())) {
            return;
        }
        // Starts the share and then closes the dialog. The share-way callback receives the channel
        // label only on this success path.
        this.builder.getPriradexShare().share(getContext());
        cancel();
        if (builder.getShareWayCallback() != null) {
            builder.getShareWayCallback().invoke("动态");
        }

    }

    /**
     * Wired by the lambda in the constructor rather than by ButterKnife. After the optional delete
     * callback runs, it reports the click to the Sensors SDK. Nothing here dismisses the dialog,
     * so that is left to the callback.
     */
    @SensorsDataInstrumented
    private void onDeleteClick(Builder2 builder2, View view) {
        onEvent("删除");
        if (builder2.deleteCallback != null) {
            builder2.deleteCallback.onAction(this, ShareDialogAction.DELETE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Unlike the other rows, this handler logs no analytics event and passes no gate. It only
     * forwards to the report callback when one is set.
     */
    @OnClick({R2.id.rl_share_report})
    public void onReportClick() {
        if (this.builder.reportCallback != null) {
            this.builder.reportCallback.onAction(this, ShareDialogAction.REPORT);
        }
    }

    /**
     * Only a login gate applies here, with no visitor or privacy check.
     */
    @OnClick({R2.id.btn_share_picture})
    public void onPictureClick() {
        if (!ProviderRegistry.getUser().checkLogin(getContext())) {
            return;
        }
        // The checks run in a fixed priority: feed poster, then brand image, then generated
        // picture. Only the first enabled one runs and logs its own event label.
        if (this.builder.isShowFeedPicture()) {
            onEvent("动态");
            this.builder.getPosterShare().share(getContext());
        } else if (this.builder.isShowShareBrand()) {
            onEvent("品牌码");
            this.builder.getBrandShare().share(getContext());
        } else if (this.builder.isGeneratePictureShown()) {
            onEvent("生成图片");
            this.builder.getPictureShare().share(getContext());
        }
        // The dialog is cancelled even when no picture flag is set and nothing was shared.
        cancel();
    }

    /**
     * Runs the same three gates as the feed button, with the "func_other" privacy key. It then
     * uses the builder's QQ share, or a new one built from the share content.
     */
    @OnClick({R2.id.btn_share_qq})
    public void onQQClick() {
        onEvent("QQ");
        if(VisitorCheckHelper.checkVisitorLogin(context)){
            return;
        }
        if(!FuncPrivacyHelper.checkFuncPrivacyDialog(context,"func_other")){
            return;
        }
        if (!ProviderRegistry.getUser().checkLogin(context)) {
            return;
        }
        QqShare qq = this.builder.getQqShare();
        shareToPlatform(SHARE_MEDIA.QQ, qq);
        if (this.builder.getShareWayCallback() != null) {
            this.builder.getShareWayCallback().invoke("QQ");
        }
    }

    @OnClick({R2.id.rl_share_refresh})
    public void onShareRefreshClick() {
        onEvent("刷新");
    }

    /**
     * shareToPlatform also checks that the Weibo package is installed and shows its own toast if
     * it is not. Even so, the share-way callback below still runs.
     */
    @OnClick({R2.id.btn_share_sina_weibo})
    public void onSinaWeiboClick() {
        onEvent("微博");
        if(VisitorCheckHelper.checkVisitorLogin(context)){
            return;
        }
        if(!FuncPrivacyHelper.checkFuncPrivacyDialog(context,"func_other")){
            return;
        }
        if (!ProviderRegistry.getUser().checkLogin(context)) {
            return;
        }
        WeiboShare sina = this.builder.getSinaShare();
        shareToPlatform(SHARE_MEDIA.SINA, sina);
        if (this.builder.getShareWayCallback() != null) {
            this.builder.getShareWayCallback().invoke("微博");
        }
    }

    /**
     * Returns this dialog. The constructor uses it as the ButterKnife bind target.
     */
    public ShareDialogV2 getShareDialog() {
        return this;
    }

    /**
     * After the gates, it chooses between the mini-program share and the basic friend share.
     */
    @OnClick({R2.id.btn_share_wechat_friend})
    public void onWechatFriendClkick() {
        onEvent("微信");
        if(VisitorCheckHelper.checkVisitorLogin(context)){
            return;
        }
        if(!FuncPrivacyHelper.checkFuncPrivacyDialog(context,"func_other")){
            return;
        }

        if (!ProviderRegistry.getUser().checkLogin(context)) {
            return;
        }
        BaseShare data = this.builder.getWechatMiniShare();
        WeixinBasicShare weixinShare = this.builder.getWechatFriendShare();
        // A set mini-program share wins. Otherwise the friend share is used, built from the share
        // content when unset. The constructor shows the mini icon on the same rule.
        if (data == null) {
            data = weixinShare;
        }
        shareToPlatform(SHARE_MEDIA.WEIXIN, data);
        if (this.builder.getShareWayCallback() != null) {
            this.builder.getShareWayCallback().invoke("微信");
        }
    }

    /**
     * Shares to the WEIXIN_CIRCLE platform with the moment share, or one built from the share
     * content via WeixinMomentBuilder.fromParams.
     */
    @OnClick({R2.id.btn_share_wechat_moment})
    public void onWechatMoment() {
        onEvent("朋友圈");
        if(VisitorCheckHelper.checkVisitorLogin(context)){
            return;
        }
        if(!FuncPrivacyHelper.checkFuncPrivacyDialog(context,"func_other")){
            return;
        }

        if (!ProviderRegistry.getUser().checkLogin(context)) {
            return;
        }
        shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, this.builder.getWechatMomentShare());
        // The static accessor reads the same shareWayListener field as getShareWayCallback.
        if (Builder2.getShareWayListener(builder) != null) {
            Builder2.getShareWayListener(builder).invoke("朋友圈");
        }
    }

    /**
     * Sends the builder's content type, id, title, background flag and share position to
     * AnalyticsManager.trackStayShare, with the given channel label and an empty last argument.
     * Unset builder fields are passed as null.
     */
    public void onEvent(String channel) {
        AnalyticsManager.trackStayShare(builder.contentType,
                builder.contentId,
                builder.contentTitle,
                channel,
                builder.defaultBackground,
                builder.sharePosition,
                "");
    }

    /**
     * Shows a progress message, then subscribes to the share's default observable and delivers on
     * the main thread. Each emitted value turns the loading view into the success message;
     * anything else is left to the ShareSubscriber given the same loading view.
     */
    public void shareAndShowResult(BaseShare baseShare) {
        this.loadingDialog.showProgressRes(R.string.sharing);
        baseShare.observeDefault()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareSubscriber<Integer>(this.loadingDialog) {
                    @Override
                    public void onNext(Integer num) {
                        loadingDialog.showMessageRes(R.string.share_success);
                    }
                });
    }

    // Picks the share form from the share type and whether the image is a link, a local file or absent.
    public void shareToPlatform(SHARE_MEDIA platform, BaseShare share) {
        // A null context stops the share at once, before any toast, because every ShareHelper call
        // needs the activity behind it.
        if (context == null) {
            return;
        }
        // The login check is repeated here, so direct callers of this method are gated even
        // without going through a click handler.
        if (!ProviderRegistry.getUser().checkLogin(context)) {
            return;
        }
        // Only platforms whose names start with SINA get an installed-package check at this point.
        // Other platforms report a missing app later through shareListener.onError.
        if (platform.name().startsWith("SINA") && !SystemUtils.isAppInstalled(AppContext.getContext(), "com.sina.weibo")) {
            Toast.makeText(AppContext.getContext(), "您未安装微博，去手机商店下载或者试试其他途径分享吧~", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = share.getWebUrl();
        String title = share.getTitle();
        String content = share.getText();
        String image = share.getImageUrl();
        int shareType = share.getShareType();
        String miniProgramPath = share.getWxPath();
        String miniProgramId = share.getWxUserName();
        // Type 4 is a web page share. A URL image is passed as a URL, and a local path is decoded
        // into a bitmap. With neither, only the page is shared. For example, "/sdcard/a.jpg"
        // contains neither "http" nor "empty", so it goes to shareBitmapWeb.
        if (shareType == 4) {
            if (image.contains("http")) {
                ShareHelper.Companion.getInstance().shareWebImage(ActivityUtils.getActivity(context), platform, title, content, image, url, shareListener);
            } else if (!TextUtils.isEmpty(image) && !image.contains("empty") && !image.contains("http")) {
                ShareHelper.Companion.getInstance().shareBitmapWeb(ActivityUtils.getActivity(context), platform, title, content, BitmapFactory.decodeFile(image), url, shareListener);
            } else {
                ShareHelper.Companion.getInstance().shareWebPage(ActivityUtils.getActivity(context), platform, title, content, url, shareListener);
            }
        } else if (shareType == 1) {
            ShareHelper.Companion.getInstance().shareText(ActivityUtils.getActivity(context), platform, content, shareListener);
        } else if (shareType == 11) {
            ShareHelper.Companion.getInstance().shareMiniProgram(ActivityUtils.getActivity(context), miniProgramId, miniProgramPath, title, content, image, url, shareListener);
        } else if (shareType == 14 || shareType == 2) {
            if (image.contains("http")) {
                ShareHelper.Companion.getInstance().shareImageText(ActivityUtils.getActivity(context), platform, content, image, shareListener);
            } else if (!TextUtils.isEmpty(image) && !image.contains("empty") && !image.contains("http")) {
                ShareHelper.Companion.getInstance().shareBitmap(ActivityUtils.getActivity(context), platform, content, BitmapFactory.decodeFile(image), shareListener);
            } else {
                ShareHelper.Companion.getInstance().shareText(ActivityUtils.getActivity(context), platform, content, shareListener);
            }
        }
    }

    /**
     * Holds every share object, row flag and analytics field the dialog reads. The setters chain,
     * except the few void ones, and build() passes this instance to a new dialog.
     */
    public static class Builder2 {

        /**
         * Receives the channel label after a platform or feed share is started. The dialog calls
         * it only when it is non-null.
         */
        private Function1<String, Unit> shareWayListener;

        public static Function1 getShareWayListener(Builder2 builder2) {
            return builder2.shareWayListener;
        }

        public Builder2 setShareWayListener(Function1<String, Unit> shareWayListener) {
            this.shareWayListener = shareWayListener;
            return this;
        }
        /**
         * Registered shares are keyed by share type, so registering a second share of the same
         * type replaces the first.
         */
        private Map<Integer, ShareAction2> shareActions = new HashMap<>();
        public boolean copyLinkable;
        public boolean collectable;
        public String contentId;
        public String contentPattern;
        public String contentTitle;
        public String contentType;
        public ShareSource actionListener;
        public ShareActionCallback deleteCallback;
        private boolean showGeneratePicture;
        private boolean showPriradex;
        private boolean showShareBrand;
        private boolean showFeedPicture;
        public ShareActionCallback reportCallback;
        public boolean shareOther;
        /** A title and image that replace the platform share's own (ShareActionHolder). */
        public String title;
        public String image;
        /** What the share reports to analytics (ShareActionHolder.onEvent). */
        public String trackName;
        public String trackKey;
        public boolean trackTarget;
        public String trackSource;
        public String trackExtra;
        /** The query of the crew invite route, for the crew invite image. */
        public String crewInviteQuery;

        /**
         * A generic source the builder hands itself to, so that an observable can be built from
         * its fields.
         */
        public interface ShareSource<T> {
            Observable<T> observe(Builder2 builder2);
        }

        private PriradexRouteShare priradexShare;

        /**
         * Each of the four setters of this kind does three things: it stores the share, turns on
         * its matching show flag and registers the share under its type. The flag is what makes
         * the constructor show the button.
         */
        public Builder2 setPriradexShare(PriradexRouteShare priradexShare) {
            this.priradexShare = priradexShare;
            setShowPriradex(true);
            return registerShare(priradexShare);
        }

        /** The in-app (feed) share under the name its callers use. */
        public Builder2 setInAppShare(PriradexRouteShare inAppShare) {
            return setPriradexShare(inAppShare);
        }

        private WeixinShare weixinMiniShare;

        /**
         * A non-null mini share makes the friend button share the mini-program and switches its
         * icon.
         */
        public Builder2 setWechatMiniShare(WeixinShare miniShare) {
            this.weixinMiniShare = miniShare;
            return this;
        }
        public Builder2 setActionListener(ShareSource actionListener) {
            this.actionListener = actionListener;
            return this;
        }

        private QqShare qqShare;

        public Builder2 setQqShare(QqShare qqShare) {
            this.qqShare = qqShare;
            return this;
        }
        /**
         * A non-null callback also turns reportable on. A null callback leaves the flag as it was
         * instead of clearing it.
         */
        public Builder2 setReportCallback(ShareActionCallback shareActionCallback) {
            this.reportCallback = shareActionCallback;
            if (shareActionCallback != null) {
                setReportable(true);
            }
            return this;
        }

        /**
         * The constructor hides the report row while this is false.
         */
        public boolean reportable;

        public Builder2 setReportable(boolean reportable) {
            this.reportable = reportable;
            return this;
        }

        public void setCollectable(boolean collectable2) {
            this.collectable = collectable2;
        }
        public boolean deleteable;

        public boolean isDeleteable() {
            return this.deleteable;
        }

        public Builder2 setContentId(String contentId2) {
            this.contentId = contentId2;
            return this;
        }

        public void setContentPattern(String contentPattern2) {
            this.contentPattern = contentPattern2;
        }

        public Builder2 setContentTitle(String contentTitle2) {
            this.contentTitle = contentTitle2;
            return this;
        }

        public Builder2 setContentType(String contentType2) {
            this.contentType = contentType2;
            return this;
        }

        public void setCopyLinkable(boolean copyLinkable2) {
            this.copyLinkable = copyLinkable2;
        }
        public String imagePath;

        public Builder2 setImagePath(String imagePath2) {
            this.imagePath = imagePath2;
            return this;
        }

        public ShareSource getActionListener() {
            return this.actionListener;
        }

        public boolean openInBrowserable;

        public boolean defaultBackground = false;

        public Builder2 setDefaultBackground(boolean defaultBackground2) {
            this.defaultBackground = defaultBackground2;
            return this;
        }

        public void setOpenInBrowserable(boolean openInBrowserable2) {
            this.openInBrowserable = openInBrowserable2;
        }
        public String params;

        public Builder2 setParams(String params) {
            this.params = params;
            return this;
        }

        private ImageShareAction brandShare;

        /**
         * The getter never returns null: when no brand share was set, it returns a new
         * ImageShareAction with an empty argument.
         */
        public ImageShareAction getBrandShare() {
            return this.brandShare == null ? new ImageShareAction("") : this.brandShare;
        }
        public boolean refreshable;

        public boolean isRefreshable() {
            return this.refreshable;
        }

        public void setRefreshable(boolean refreshable2) {
            this.refreshable = refreshable2;
        }

        public String getContentPattern() {
            return this.contentPattern;
        }
        public String sharePosition;

        public Builder2 setSharePosition(String sharePostion) {
            this.sharePosition = sharePostion;
            return this;
        }

        public Builder2 setBrandShare(ImageShareAction shareAction) {
            this.brandShare = shareAction;
            setShowShareBrand(true);
            return registerShare(shareAction);
        }

        /**
         * The action's getShareType() value is boxed and used as the map key. getShare reads it
         * back.
         */
        public Builder2 registerShare(ShareAction2 shareAction) {
            this.shareActions.put(Integer.valueOf(shareAction.getShareType()), shareAction);
            return this;
        }

        private WeiboShare sinaShare;

        public Builder2 setSinaShare(WeiboShare sinaShare2) {
            this.sinaShare = sinaShare2;
            return this;
        }
        public ShareContent shareContent;
        private FeedImageShare posterShare;

        public boolean save2Album;
        private ImageDialogShare pictureShare;

        public Builder2 setContentShare(ShareContent shareContent2) {
            this.shareContent = shareContent2;
            return this;
        }

        public Builder2 setShowShareBrand(boolean showShareBrand2) {
            this.showShareBrand = showShareBrand2;
            return this;
        }

        public Builder2 setShowFeedPicture(boolean showFeedPicture2) {
            this.showFeedPicture = showFeedPicture2;
            return this;
        }

        /**
         * As with the report callback, only a non-null callback turns deleteable on.
         */
        public Builder2 setDeleteCallback(ShareActionCallback shareActionCallback) {
            this.deleteCallback = shareActionCallback;
            if (shareActionCallback != null) {
                setDeleteable(true);
            }
            return this;
        }

        public Builder2 setShowPriradex(boolean showPriradex2) {
            this.showPriradex = showPriradex2;
            return this;
        }

        public Builder2 setDeleteable(boolean deleteable2) {
            this.deleteable = deleteable2;
            return this;
        }

        public Builder2 setShareOther(boolean shareOther2) {
            this.shareOther = shareOther2;
            return this;
        }

        public Builder2 setPosterShare(FeedImageShare posterShare2) {
            this.posterShare = posterShare2;
            setShowFeedPicture(true);
            return registerShare(posterShare2);
        }

        public boolean isCopyLinkable() {
            return this.copyLinkable;
        }

        public boolean isGeneratePictureShown() {
            return this.showGeneratePicture;
        }

        public boolean isOpenInBrowserable() {
            return this.openInBrowserable;
        }

        public boolean isReportable() {
            return this.reportable;
        }

        public boolean isShowFeedPicture() {
            return this.showFeedPicture;
        }

        public boolean isShowPriradex() {
            return this.showPriradex;
        }

        public boolean isShowShareBrand() {
            return this.showShareBrand;
        }

        public boolean isShareOther() {
            return this.shareOther;
        }

        public Builder2 withContentShare(ShareContent shareContent2) {
            return setContentShare(shareContent2);
        }

        /**
         * When nothing is registered under it, type 10 falls back to the priradex share, which is
         * built from the share content if none was set.
         */
        public ShareAction2 getShare(int type) {
            // For example, getShare(10) with nothing registered under type 10 returns
            // getPriradexShare(). Any other unregistered type returns null.
            ShareAction2 shareAction = shareActions.get(type);
            if (shareAction == null && type == 10) {
                return getPriradexShare();
            }
            return shareAction;
        }

        public boolean isCollectable() {
            return this.collectable;
        }

        public boolean isSave2Album() {
            return this.save2Album;
        }

        /**
         * The fallbacks below are new objects on every call and are not stored, so two calls
         * without a set share give two distinct instances.
         */
        public FeedImageShare getPosterShare() {
            return this.posterShare == null ? new FeedImageShare("", 0L, "", "", "", 0L, "", 0) : this.posterShare;
        }

        public ImageDialogShare getPictureShare() {
            return this.pictureShare == null ? new ImageDialogShare("") : this.pictureShare;
        }

        public PriradexRouteShare getPriradexShare() {
            // The share-content fallbacks read getShareContent at call time, so they reflect the
            // content set most recently.
            return this.priradexShare == null ? new PriradexRouteShare(getShareContent()) : this.priradexShare;
        }

        public QqShare getQqShare() {
            return this.qqShare == null ? new QqShare(getShareContent()) : this.qqShare;
        }

        public Function1<String, Unit> getShareWayCallback() {
            return this.shareWayListener;
        }

        public WeixinMomentShare getWechatMomentShare() {
            // The default moment share is built from the share data through the builder's
            // fromParams.
            return this.weixinMomentShare == null ? new WeixinMomentShare.WeixinMomentBuilder().fromParams(getShareContent()) : this.weixinMomentShare;
        }

        private WeixinMomentShare weixinMomentShare;

        public Builder2 setWechatMomentShare(WeixinMomentShare weixinMomentShare2) {
            this.weixinMomentShare = weixinMomentShare2;
            return this;
        }

        public WeiboShare getSinaShare() {
            return this.sinaShare == null ? new WeiboShare(getShareContent()) : this.sinaShare;
        }

        private WeixinBasicShare weixinFriendShare;

        public Builder2 setShowGeneratePicture(boolean showGeneratePicture2) {
            this.showGeneratePicture = showGeneratePicture2;
            return this;
        }

        public WeixinBasicShare getWechatFriendShare() {
            return this.weixinFriendShare == null ? new WeixinBasicShare(getShareContent()) : this.weixinFriendShare;
        }

        public Builder2 setWechatFriendShare(WeixinBasicShare weixinFriendShare2) {
            this.weixinFriendShare = weixinFriendShare2;
            return this;
        }
        public void setSave2Album(boolean save2Album2) {
            this.save2Album = save2Album2;
        }

        public Builder2 setPictureShare(ImageDialogShare pictureShare2) {
            this.pictureShare = pictureShare2;
            setShowGeneratePicture(true);
            return registerShare(pictureShare2);
        }

        /**
         * The dialog is built with the default layout. The layout id constructor of the dialog
         * allows another layout.
         */
        public ShareDialogV2 build(Context context) {
            return new ShareDialogV2(context, this);
        }

        public WeixinShare getWechatMiniShare() {
            return this.weixinMiniShare;
        }

        /**
         * Returns the set content's data, or a new empty ShareData when either the content or its
         * data is null. Callers can therefore read fields without a null check on the result.
         */
        public ShareData getShareContent() {
            ShareContent shareContent2 = this.shareContent;
            return (shareContent2 == null || shareContent2.getData() == null) ? new ShareData() : this.shareContent.getData();
        }
    }

    /**
     * Java runs an overridden getLayoutId before any subclass fields are initialized, so an
     * override must not rely on them.
     */
    public ShareDialogV2(Context context, Builder2 builder2, @LayoutRes int layoutId) {
        super(context);
        this.context = context;
        this.builder = builder2;
        if (layoutId == 0) {
            layoutId = getLayoutId();
        }
        View inflate = View.inflate(context, layoutId, null);
        this.contentView = inflate;
        setContentView(inflate);
        // Binding must come before every use of a bound field below. Otherwise those fields are
        // still null.
        ButterKnife.bind(getShareDialog(), this.contentView);
        this.shareDeleteLayout = (LinearLayout) this.contentView.findViewById(R.id.llShareDelete);
        // The lambda captures the builder passed in, which is the same instance as this.builder.
        this.shareDeleteLayout.setOnClickListener(view -> onDeleteClick(builder2, view));
        if (!this.builder.isShareOther()) {
            this.rl_share_other.setVisibility(View.GONE);
        }
        if (!this.builder.isShowPriradex()) {
            this.btn_share_thejoyrun.setVisibility(View.GONE);
        }
        // Counts what is hidden so the divider lines can be dropped only when everything is gone.
        // The picture button counts as one, plus up to seven rows, for a maximum of 8. For
        // example, with no picture share, no save, refresh, copy, browser, collect, report or
        // delete, the count is 1 + 7 = 8.
        int gone;
        if (!this.builder.isShowFeedPicture() && !this.builder.isGeneratePictureShown() && !this.builder.isShowShareBrand()) {
            gone = 1;
        } else {
            gone = 0;
        }
        // All three blocks write the same icon, label and visibility, and they run in this order.
        // When more than one flag is set, the last one that applies decides what is shown: brand,
        // then generate picture, then feed.
        if (this.builder.isShowFeedPicture()) {
            this.iv_share_picture.setImageResource(PriradexExtention.getAttrDrawableRes(context, R.attr.ShareDialogPicture));
            this.tv_share_picture_name.setText(R.string.share_to_picture);
            this.btn_share_picture.setVisibility(View.VISIBLE);
        }
        if (this.builder.isGeneratePictureShown()) {
            this.iv_share_picture.setImageResource(PriradexExtention.getAttrDrawableRes(context, R.attr.ShareDialogPicture));
            this.tv_share_picture_name.setText(R.string.share_generate_picture);
            this.btn_share_picture.setVisibility(View.VISIBLE);
        }
        if (this.builder.isShowShareBrand()) {
            this.iv_share_picture.setImageResource(R.drawable.icon_share_brand);
            this.tv_share_picture_name.setText(R.string.share_to_brand);
            this.btn_share_picture.setVisibility(View.VISIBLE);
        }
        if (!this.builder.isSave2Album()) {
            this.rl_save2album.setVisibility(View.GONE);
            gone++;
        }
        if (!this.builder.isRefreshable()) {
            this.rl_share_refresh.setVisibility(View.GONE);
            gone++;
        }
        if (!this.builder.isCopyLinkable()) {
            this.rl_share_copy.setVisibility(View.GONE);
            gone++;
        }
        if (!this.builder.isOpenInBrowserable()) {
            this.rl_share_browser.setVisibility(View.GONE);
            gone++;
        }
        if (!this.builder.isCollectable()) {
            this.rl_share_collect.setVisibility(View.GONE);
            gone++;
        }
        if (!this.builder.isReportable()) {
            this.rl_share_report.setVisibility(View.GONE);
            gone++;
        }
        if (!this.builder.isDeleteable()) {
            this.shareDeleteLayout.setVisibility(View.GONE);
            gone++;
        } else {
            this.shareDeleteLayout.setVisibility(View.VISIBLE);
        }
        // Only a count of exactly 8 hides the lines. Either line view may be missing from a
        // layout, hence the null checks.
        if (gone == 8) {
            View findViewById = this.contentView.findViewById(R.id.driver);
            View findViewById2 = this.contentView.findViewById(R.id.second_line);
            if (findViewById != null) {
                findViewById.setVisibility(View.GONE);
            }
            if (findViewById2 != null) {
                findViewById2.setVisibility(View.GONE);
            }
        }
        // The icon follows the same rule as onWechatFriendClkick: the mini icon appears when a
        // mini share is set.
        WeixinShare miniShare = this.builder.getWechatMiniShare();
        //微信的标示
        ((ImageView) this.contentView.findViewById(R.id.iv_share_wechat_friend)).setImageDrawable(miniShare == null ? this.contentView.getResources().getDrawable(R.drawable.icon_share_wechat_friend) : this.contentView.getResources().getDrawable(R.drawable.icon_share_wechat_friend_mini));//分享小程序

        // A DialogMessenger serves as the ProgressToastView that shareAndShowResult drives.
        this.loadingDialog = new DialogMessenger(getContext());
    }

    /**
     * Subclasses may override this to change the default layout. The layout must hold every id
     * bound above and llShareDelete, or binding or the delete listener fails.
     */
    @LayoutRes
    public int getLayoutId() {
        return R.layout.dialog_share_v2;
    }

}
