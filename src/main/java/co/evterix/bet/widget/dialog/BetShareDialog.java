/*
 * Shows a share sheet for a bet at the bottom of the screen. Each platform button records an
 * analytics event through onEvent and sends content to one platform. The nested ShareBuilder holds
 * the per-platform share objects, the bet or its detail info, an image path, a share type and the
 * content fields used for tracking; build() passes it to the constructor, which keeps it as
 * builder. Platform handlers take a share object from the builder and hand it to shareTo. shareTo
 * checks login and app presence, picks a ShareHelper call from the object's share type and image,
 * and reports the outcome through shareListener. The invite button instead opens a
 * BetInviteCardDialog with the bet serialized as JSON.
 */
package co.evterix.bet.widget.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.bet.R;
import co.evterix.bet.R2;
import co.evterix.bet.activity.BetInviteCardDialog;
import co.evterix.bet.bean.BetClass;
import co.evterix.bet.bean.BetClassDetailInfo;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.base.widget.BaseDialog;
import app.middleware.provider.ProviderRegistry;
import app.progress.DialogMessenger;
import app.progress.ProgressToastView;
import app.util2.ActivityUtils;
import app.util2.AppContext;
import app.util2.SystemUtils;
import app.core.base.util.ViewUtils;
import app.share.BaseShare;
import app.share.ShareData;
import app.share.ShareContent;
import app.share.ShareHelper;
import app.share.ShareSubscriber;
import app.share.PriradexRouteShare;
import app.share.QqShare;
import app.share.WeiboShare;
import app.share.WeixinBasicShare;
import app.share.WeixinMomentShare;
import app.share.WeixinShare;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 比赛分享
 */
public class BetShareDialog extends BaseDialog {

    /**
     * Container of the share buttons; it is assigned by ButterKnife.bind in the constructor, so it
     * is null before that call.
     */
    @BindView(R2.id.layout_share)
    public ViewGroup layout_share;

    /**
     * Context given to the constructor; shareTo and the login checks use it, and shareTo returns
     * at once when it is null.
     */
    private Context context;
    /**
     * Supplies every share object and every value the click handlers read; it is set once in the
     * constructor and is the same instance the caller built.
     */
    public ShareBuilder builder;
    private String shareEvent;

    /**
     * Shared by bindShareState and shareListener; shareListener cancels it on a result, an error
     * or a cancel.
     */
    public ProgressToastView progressDialog;
    public View rootView;

    /**
     * ButterKnife.bind must run before the loop below, because layout_share is only assigned by
     * that call. The window gets bottom gravity and the share animation before binding.
     */
    public BetShareDialog(Context context, ShareBuilder builder) {
        super(context);
        this.context = context;
        this.builder = builder;

        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_bet_share, null);
        setContentView(rootView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.shareDialogWindowAnim);
        ButterKnife.bind(this, rootView);

        // Only direct children of layout_share are collected, so nested views do not get
        // ViewUtils.setupView.
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < layout_share.getChildCount(); i++) {
            views.add(layout_share.getChildAt(i));
        }
        for (View v : views) {
            ViewUtils.setupView(v);
        }
        // Assigned in the constructor, so bindShareState and shareListener have it from the moment
        // the dialog exists.
        progressDialog = new DialogMessenger(getContext());
    }

    public void setShareEvent(String shareEvent) {
        this.shareEvent = shareEvent;
    }

    /**
     * Share-style codes that shareTo compares with BaseShare.getShareType(). shareTo acts only on
     * TYPE_1, TYPE_2 and TYPE_4 and on the literal codes 11 and 14. Any other style matches no
     * branch, so nothing is sent and shareListener is never called.
     */
    public static class ShareType {
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_6 = 6;

    }

    /**
     * A fluent holder: each setter stores one value and returns this for chaining. The platform
     * getters return the stored share object if one was set, otherwise a new one built from
     * getShareInfo(). So an unset platform yields a fresh object on every call, and changes made
     * to it are not kept.
     */
    public static class ShareBuilder {
        /**
         * Source of the default ShareData for platform objects that were not set explicitly; it
         * may be null.
         */
        public ShareContent shareSdk;

        private PriradexRouteShare shareBase;
        private WeixinMomentShare wechatMomentShare;
        private WeixinBasicShare wechatFriendShare;
        private WeixinShare commonShare;
        private WeiboShare sinaShare;
        private QqShare qqShare;
        private BetClass betClass;
        private String shareImagePath;
        private BetClassDetailInfo betClassDetailInfo;
        /**
         * The content fields start as empty strings, so onEvent passes non-null values unless a
         * setter was given null.
         */
        private String contentType = "";
        private String contentId = "";
        private String contentTitle = "";
        /**
         * 0 is the value after setBetClass alone. Any other value, which only setDetailInfo can
         * store, switches onInvite to the detail info and the WeChat friend button to the basic
         * friend share.
         */
        private int shareType = 0;

        /**
         * Leaves shareType as it is, so after setDetailInfo with a nonzero type the invite card
         * still uses the detail info, not this bet.
         */
        public ShareBuilder setBetClass(BetClass betClass,String shareImagePath) {
            this.betClass=betClass;
            this.shareImagePath=shareImagePath;
            return this;
        }


        /**
         * shareType picks what onInvite serializes: 1 selects this detail info, while 0 falls back
         * to the bet from setBetClass.
         */
        public ShareBuilder setDetailInfo(BetClassDetailInfo betClassDetailInfo,String shareImagePath,int shareType) {
            this.betClassDetailInfo=betClassDetailInfo;
            this.shareImagePath=shareImagePath;
            this.shareType=shareType;
            return this;
        }

        /**
         * The dialog keeps this exact builder, so setter calls made after build are still seen by
         * its handlers.
         */
        public BetShareDialog build(Context context) {
            return new BetShareDialog(context, this);
        }

        public ShareBuilder setShareSdk(ShareContent shareSdk) {
            this.shareSdk = shareSdk;
            return this;
        }

        /**
         * Analytics events keyed by share type; a later put for the same type replaces the earlier
         * entry.
         */
        public Map<Integer, EventEntry> events = new HashMap<Integer, EventEntry>();

        /**
         * Same as putEventWithParams with an empty key and value.
         */
        public ShareBuilder putEvent(int type, String event) {
            return putEventWithParams(type, event, "", "");
        }

        public ShareBuilder putEventWithParams(int type, String event, String eventKey, String eventValue) {
            EventEntry entry = new EventEntry(event, eventKey, eventValue);
            events.put(type, entry);
            return this;
        }

        /**
         * Merges the given entries, overwriting any existing entry with the same type.
         */
        public ShareBuilder putAllEvents(Map<Integer, EventEntry> events) {
            this.events.putAll(events);
            return this;
        }

        /**
         * Never returns null: it falls back to a new empty ShareData when shareSdk or its data is
         * missing, so the platform getters can always build an object.
         */
        public ShareData getShareInfo() {
            if (this.shareSdk == null || this.shareSdk.getData() == null) {
                return new ShareData();
            } else {
                return this.shareSdk.getData();
            }
        }

        /**
         * Unlike the other getters, this reads shareSdk directly. shareSdk must therefore be set
         * unless a PriradexRouteShare was supplied.
         */
        public PriradexRouteShare getShareBase() {
            return shareBase != null ? shareBase : new PriradexRouteShare(shareSdk.getData());
        }

        /**
         * Has no fallback and returns null when unset; onWechatFriendClkick then uses the basic
         * friend share.
         */
        public WeixinShare getCommonShare() {
            return this.commonShare;
        }


        public QqShare getQQShare() {
            return qqShare != null ? qqShare : new QqShare(getShareInfo());
        }

        public WeixinMomentShare getWechatMomentShare() {
            return wechatMomentShare != null ? wechatMomentShare : new WeixinMomentShare(getShareInfo());
        }

        public WeixinBasicShare getWechatFriendShare() {
            return wechatFriendShare != null ? wechatFriendShare : new WeixinBasicShare(getShareInfo());
        }

        public WeiboShare getSinaShare() {
            return sinaShare != null ? sinaShare : new WeiboShare(getShareInfo());
        }

        public ShareBuilder setShareBase(PriradexRouteShare shareBase) {
            this.shareBase = shareBase;
            return this;
        }

        public ShareBuilder setCommonShare(WeixinShare commonShare) {
            this.commonShare = commonShare;
            return this;
        }

        public ShareBuilder setQQShare(QqShare qqShare) {
            this.qqShare = qqShare;
            return this;
        }

        public ShareBuilder setWechatMomentShare(WeixinMomentShare wechatMomentShare) {
            this.wechatMomentShare = wechatMomentShare;
            return this;
        }

        public ShareBuilder setWechatFriendShare(WeixinBasicShare wechatFriendShare) {
            this.wechatFriendShare = wechatFriendShare;
            return this;
        }

        public ShareBuilder setSinaShare(WeiboShare sinaShare) {
            this.sinaShare = sinaShare;
            return this;
        }

        /**
         * 内容类型
         *
         * @param contentType
         */
        public ShareBuilder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * 内容id
         *
         * @param contentId
         */
        public ShareBuilder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        /**
         * 内容标题
         *
         * @param contentTitle
         */
        public ShareBuilder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        /**
         * Static readers for the private fields, called by the dialog's handlers with its builder;
         * none of them checks the builder for null.
         */
        public static int getShareType(ShareBuilder builder){
            return builder.shareType;
        }
        public static BetClass getBetClass(ShareBuilder builder){
            return builder.betClass;
        }

        public static BetClassDetailInfo getBetClassDetailInfo(ShareBuilder builder){
            return builder.betClassDetailInfo;
        }

        public static String getShareImagePath(ShareBuilder builder){
            return builder.shareImagePath;
        }

        public static String getContentType(ShareBuilder builder){
            return builder.contentType;
        }
        public static String getContentId(ShareBuilder builder){
            return builder.contentId;
        }
        public static  String getContentTitle(ShareBuilder builder){
            return builder.contentTitle;
        }

    }

    /**
     * Fields default to empty strings, so the one-argument constructor leaves key and value empty.
     */
    public static class EventEntry {
        public String eventId = "", key = "", value = "";

        public EventEntry(String eventId) {
            this.eventId = eventId;
        }

        public EventEntry(String eventId, String key, String value) {
            this.eventId = eventId;
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Delivers the share object's default observable on the Android main thread and shows the
     * success message for each emitted value; progressDialog is also handed to the
     * ShareSubscriber.
     */
    public void bindShareState(BaseShare shareBase) {
        shareBase.observeDefault()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareSubscriber<Integer>(progressDialog) {

                    @Override
                    public void onNext(Integer integer) {
                        progressDialog.showMessageRes(R.string.share_success);
                    }
                });
    }


    /**
     * Returns before tracking when checkLogin fails; otherwise it records the event and sends the
     * share from getShareBase().
     */
    @OnClick(R2.id.btn_share_thejoyrun)
    public void onFeedClick() {
        if (!ProviderRegistry.getSetting().checkLogin(context)) {
            return;
        }
        onEvent("动态");
        builder.getShareBase().share(getContext());
    }

    @OnClick(R2.id.btn_share_cancel)
    public void onCancelClick() {
        dismiss();
    }

    /**
     * Opens the invite card instead of sharing directly. With shareType 0 the card gets the bet as
     * JSON plus the image path; with any other type it gets the detail info as JSON, the image
     * path and the extra argument 1. Gson turns a null object into the string "null".
     */
    @OnClick(R2.id.rl_invite)
    public void onInvite(View v) {
        Gson gson = new Gson();
        BetInviteCardDialog loadingDialog = ShareBuilder.getShareType(builder) == 0
                ? new BetInviteCardDialog(v.getContext(), gson.toJson(ShareBuilder.getBetClass(builder)), ShareBuilder.getShareImagePath(builder))
                : new BetInviteCardDialog(v.getContext(), gson.toJson(ShareBuilder.getBetClassDetailInfo(builder)), ShareBuilder.getShareImagePath(builder), 1);
        loadingDialog.show();

    }

    /**
     * ShareHelper reports each outcome here. Every callback except onStart cancels progressDialog
     * when it exists and shows a toast.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
            Toast.makeText(AppContext.getContext(),"分享成功",Toast.LENGTH_SHORT).show();
        }

        // Platform names starting with WEIXIN cover both WEIXIN and WEIXIN_CIRCLE, so a failed
        // friend or moment share without WeChat installed gets the install hint. QQ is matched
        // exactly. Any other failure, including one with the app installed, shows the generic
        // failure toast.
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform.name().startsWith("WEIXIN")
                    && !SystemUtils.isAppInstalled(AppContext.getContext(), "com.tencent.mm")) {
                Toast.makeText(AppContext.getContext(), "您未安装微信，去手机商店下载或者试试其他途径分享吧~",
                        Toast.LENGTH_SHORT).show();
            } else if ("QQ".equals(platform.name())
                    && !SystemUtils.isAppInstalled(AppContext.getContext(), "com.tencent.mobileqq")) {
                Toast.makeText(AppContext.getContext(), "您未安装QQ，去手机商店下载或者试试其他途径分享吧~",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AppContext.getContext(), "分享失败", Toast.LENGTH_SHORT).show();
            }

            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(AppContext.getContext(), "取消分享", Toast.LENGTH_SHORT).show();
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }
    };

    /**
     * Guards run in this order: no context, failed login, then Weibo missing for a SINA platform;
     * each returns before ShareHelper is called. For styles that carry an image, an image string
     * containing http is treated as remote, a non-empty path without "empty" as a local file
     * decoded to a bitmap, and anything else as no image. For example, TYPE_4 with image a.png
     * takes the local-bitmap web share.
     */
    public void shareTo(SHARE_MEDIA platform, BaseShare sharePlatform) {
        if (context == null) {
            return;
        }
        if (!ProviderRegistry.getSetting().checkLogin(context)) {
            return;
        }
        if (platform.name().startsWith("SINA")
                && !SystemUtils.isAppInstalled(AppContext.getContext(), "com.sina.weibo")) {
            Toast.makeText(AppContext.getContext(), "您未安装微博，去手机商店下载或者试试其他途径分享吧~",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // All values come from the share object; image is dereferenced by the contains checks
        // below, so it must be non-null for styles TYPE_4, 14 and TYPE_2.
        String url = sharePlatform.getWebUrl();
        String title = sharePlatform.getTitle();
        String content = sharePlatform.getText();
        String image = sharePlatform.getImageUrl();
        int style = sharePlatform.getShareType();
        //小程序参数
        String wxPath = sharePlatform.getWxPath();
        String wxUserName = sharePlatform.getWxUserName();

        if (style == ShareType.TYPE_4) {
            if (image.contains("http")) {
                // 分享带网络图片的网页
                ShareHelper.Companion.getInstance().shareWebImage(ActivityUtils.getActivity(context), platform, title, content, image, url, shareListener);
            } else if (!TextUtils.isEmpty(image) && !image.contains("empty") && !image.contains("http")) {
                // 分享带本地图片的网页
                ShareHelper.Companion.getInstance().shareBitmapWeb(ActivityUtils.getActivity(context), platform, title, content, BitmapFactory.decodeFile(image), url, shareListener);
            } else {
                // 分享纯网页
                ShareHelper.Companion.getInstance().shareWebPage(ActivityUtils.getActivity(context), platform, title, content, url, shareListener);
            }
        } else if (style == ShareType.TYPE_1) {
            // 只分享文本
            ShareHelper.Companion.getInstance().shareText(ActivityUtils.getActivity(context), platform, content, shareListener);
        } else if (style == 11) {
            // 分享微信小程序
            ShareHelper.Companion.getInstance().shareMiniProgram(ActivityUtils.getActivity(context), wxUserName, wxPath, title, content, image, url, shareListener);
        } else if (style == 14 || style == ShareType.TYPE_2) {
            // Styles 14 and TYPE_2 share text with an optional image instead of a web page, using
            // the same remote, local or none test as TYPE_4.
            if (image.contains("http")) {
                // 分享文本和网络图片
                ShareHelper.Companion.getInstance().shareImageText(ActivityUtils.getActivity(context), platform, content, image, shareListener);
            } else if (!TextUtils.isEmpty(image) && !image.contains("empty") && !image.contains("http")) {
                // 分享文本和本地图片
                ShareHelper.Companion.getInstance().shareBitmap(ActivityUtils.getActivity(context), platform, content, BitmapFactory.decodeFile(image), shareListener);
            } else {
                // 只分享文本
                ShareHelper.Companion.getInstance().shareText(ActivityUtils.getActivity(context), platform, content, shareListener);
            }
        }
    }

    /**
     * Sets the builder's image path on the Weibo share before sending. When no Weibo share was
     * set, this is a fresh object from getSinaShare, so the path applies only to this send.
     */
    @OnClick(R2.id.btn_share_sina_weibo)
    public void onSinaWeiboClick() {
        onEvent("微博");
        WeiboShare sinaShare = builder.getSinaShare();
        sinaShare.setImagePath(ShareBuilder.getShareImagePath(builder));
        shareTo(SHARE_MEDIA.SINA, sinaShare);
    }

    /**
     * The button id names qzone, but this handler sends to SHARE_MEDIA.QQ.
     */
    @OnClick(R2.id.btn_share_qzone)
    public void onQQClick() {
        onEvent("QQ");
        QqShare qqShare = builder.getQQShare();
        shareTo(SHARE_MEDIA.QQ, qqShare);
    }

    /**
     * With shareType 0 the common share is sent if it was set, else the basic friend share. With
     * any other type the basic friend share is sent and the common share is ignored. The basic
     * share is fetched in both cases.
     */
    @OnClick(R2.id.btn_share_wechat_friend)
    public void onWechatFriendClkick() {
        onEvent("微信");
        BaseShare shareBase = builder.getCommonShare();
        WeixinBasicShare weixinBasicShare = builder.getWechatFriendShare();
        if (shareBase == null) {
            shareBase = weixinBasicShare;
        }
        if (ShareBuilder.getShareType(builder) ==0) {
            shareTo(SHARE_MEDIA.WEIXIN, shareBase);

        } else {

            shareTo(SHARE_MEDIA.WEIXIN, weixinBasicShare);

        }
    }

    /**
     * WEIXIN_CIRCLE starts with WEIXIN, so onError shows the WeChat install hint for moment shares
     * too.
     */
    @OnClick(R2.id.btn_share_wechat_moment)
    public void onWechatMoment() {
        onEvent("朋友圈");
        WeixinMomentShare wechatMomentShare = builder.getWechatMomentShare();
        shareTo(SHARE_MEDIA.WEIXIN_CIRCLE, wechatMomentShare);

    }

    /**
     * Records the builder's content type, id and title with the given platform label; the last
     * three arguments are fixed. Handlers call it before shareTo, so a click is tracked even when
     * shareTo then stops at its context, login or install checks.
     */
    public void onEvent(String type) {
        AnalyticsManager.trackStayShare(ShareBuilder.getContentType(builder), ShareBuilder.getContentId(builder), ShareBuilder.getContentTitle(builder), type, false, "", "");
    }


}
