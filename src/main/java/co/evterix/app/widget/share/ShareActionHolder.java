/*
 * Handles the button clicks of a share dialog and turns each one into a share. Click handlers
 * first log an analytics event and pass login and privacy checks. They then either pick a share
 * object from the builder by index or by class and run it through shareWith, or store a platform
 * share in the platform field and call shareMedia, which hands it to shareToPlatform for the
 * ShareHelper path. When the builder has an action listener, each route waits for its observe
 * stream to emit before sharing. progressView is shown by shareWith, passed to every
 * ShareSubscriber, and cancelled by shareListener on every ShareHelper outcome.
 */
package co.evterix.app.widget.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import co.evterix.app.base.R;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.ShareDialogV2;
import co.evterix.base.privacy.FuncPrivacyHelper;

import com.grouter.GRouter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.rx.SimpleSubscriber;
import app.middleware.provider.ProviderRegistry;
import app.progress.NoOpProgressView;
import app.progress.ProgressToastView;
import app.util2.ActivityUtils;
import app.util2.AppContext;
import app.util2.SystemUtils;
import app.share.BaseShare;
import app.share.PriradexRouteShare;
import app.share.QqShare;
import app.share.ShareAction2;
import app.share.ShareListener;
import app.share.ShareHelper;
import app.share.ShareSubscriber;
import app.share.WeiboShare;
import app.share.WeixinBasicShare;
import app.share.WeixinMomentShare;
import app.share.WeixinShare;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 分享view的事件委托控制器
 */
public class ShareActionHolder {

    /**
     * Starts as a NoOpProgressView from the Context constructor, so progress calls work before
     * setProgressView swaps in a real one. shareWith calls it without a null check, so it must
     * stay non-null for that path; the other callers check for null first.
     */
    public ProgressToastView progressView;
    public Context                context;
    /**
     * Set only by the dialog constructor. It stays null when the holder is built from a bare
     * Context, and then onCancel does nothing.
     */
    public Dialog                 dialog;
    /**
     * Source of share objects, titles, images and tracking fields. shareAt, shareMedia,
     * shareByType, platformFor and onFeedClick read it without a null check; onEvent and the
     * platform-setting click handlers check it first.
     */
    public ShareDialogV2.Builder2 builder;

    /**
     * 当前应该执行的分享
     */
    private BaseShare platform;



    /**
     * Callback for the ShareHelper shares started in shareToPlatform. Success, error and cancel
     * all cancel the progress view, so nothing stays on screen whatever the outcome.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            if (progressView != null) progressView.cancel();
            Toast.makeText(AppContext.getContext(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA key, Throwable t) {
            // Errors for a SHARE_MEDIA whose name starts with WEIXIN, or is exactly QQ, first
            // check whether the matching client package is installed. A missing client gets a
            // specific install hint instead of the generic failure toast carrying the throwable's
            // message.
            if (key.name().startsWith("WEIXIN") && !SystemUtils.isAppInstalled(AppContext.getContext(), "com.tencent.mm")) {
                Toast.makeText(AppContext.getContext(), "您未安装微信，去手机商店下载或者试试其他途径分享吧~", Toast.LENGTH_SHORT).show();
            } else if ("QQ".equals(key.name()) && !SystemUtils.isAppInstalled(AppContext.getContext(), "com.tencent.mobileqq")) {
                Toast.makeText(AppContext.getContext(), "您未安装QQ，去手机商店下载或者试试其他途径分享吧~", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AppContext.getContext(), "分享失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // Runs after the toast in all three branches, so the progress view is cleared
            // whichever message was shown.
            if (progressView != null) progressView.cancel();
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            Toast.makeText(AppContext.getContext(), "取消分享", Toast.LENGTH_SHORT).show();
            if (progressView != null) progressView.cancel();
        }
    };

    public ShareActionHolder(Dialog dialog, ShareDialogV2.Builder2 builder) {
        this(dialog.getContext());
        this.builder = builder;
        this.dialog = dialog;
        ButterKnife.bind(this, dialog);
    }

    /**
     * Leaves builder and dialog null. Methods that read builder unchecked therefore need
     * setBuilder to be called first.
     */
    public ShareActionHolder(Context context) {
        this.context = context;
        progressView = new NoOpProgressView();
    }

    /**
     * Needs a non-null builder. With an action listener, the share runs only after observe emits,
     * and again for each emission. Entries that are not a ShareListener are skipped silently.
     */
    public void shareAt(final int index) {
        if (builder.getActionListener() != null) {

            builder.getActionListener()
                    .observe(builder)
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            // The share is looked up inside onNext, after the emission, so any
                            // share placed on the builder by the time observe emits is the one
                            // used.
                            ShareAction2 share = builder.getShare(index);
                            if (share instanceof ShareListener) {
                                shareWith((ShareListener) share);
                            }
                        }
                    });

        } else {

            ShareAction2 share = builder.getShare(index);
            if (share instanceof ShareListener) {
                shareWith((ShareListener) share);
            }

        }
    }

    public void dismissProgress() {
        if (progressView != null) {
            progressView.cancel();
        }
    }

    public void setBuilder(ShareDialogV2.Builder2 builder2) {
        this.builder = builder2;
    }

    public void setProgressView(ProgressToastView progressView) {
        this.progressView = progressView;
    }

    /**
     * Shows the sharing progress, then runs the share according to its concrete type. A BaseShare
     * goes through observeDefault; a ShareAction2 goes through executeAsync with the held context.
     * Both results are observed on the main thread, so progressView is only touched there. A share
     * that is both types takes the BaseShare branch. A BaseShare shows the success message on each
     * onNext; a ShareAction2 shows it only when isSuccessToast is true. Any other ShareListener
     * cancels the progress that was just shown.
     */
    public void shareWith(final ShareListener share) {
        progressView.showProgressRes(R.string.sharing);

        if (share instanceof BaseShare) {
            ((BaseShare) share)
                    .observeDefault()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ShareSubscriber<Integer>(progressView) {
                        @Override
                        public void onNext(Integer i) {
                            progressView.showMessageRes(R.string.share_success);
                        }
                    });

        } else if (share instanceof ShareAction2) {
            final ShareAction2 action = ((ShareAction2) share);
            action
                    .executeAsync(context)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ShareSubscriber<Object>(progressView) {
                        @Override
                        public void onNext(Object o) {
                            if (action.isSuccessToast()) {
                                progressView.showMessageRes(R.string.share_success);
                            }
                        }
                    });
        } else {
            progressView.cancel();
        }
    }


    /**
     * 用当前的 platform 分享到指定平台
     * @param media
     * @param imgUrl
     */
    public void shareToPlatform(ShareDialogV2.Builder2 builder, final SHARE_MEDIA media, String imgUrl) {
        // Returns silently when there is no context or no privacy consent. Repeating the consent
        // check here also gates callers that reach shareMedia without going through a click
        // handler.
        if (context == null) return;

        boolean canShare = ProviderRegistry.getUser().isPrivacyAllowed(context);
        if (!canShare) return;

        // Only SINA media names get an install check before sharing. WEIXIN and QQ clients are
        // checked only after a failure, in shareListener.onError.
        if (media.name().startsWith("SINA") && !SystemUtils.isAppInstalled(AppContext.getContext(), "com.sina.weibo")) {
            Toast.makeText(AppContext.getContext(), "您未安装微博，去手机商店下载或者试试其他途径分享吧~", Toast.LENGTH_SHORT).show();
            return;
        }
        // platform must already be set, either by a click handler or by shareMedia's onNext. It is
        // read here without a null check.
        String url = platform.getWebUrl();


        // Title and image use the builder's own values when they are non-null and fall back to
        // platform otherwise. With a null builder, both stay null.
        String title = null;
        if (builder != null) {
            if (builder.title == null) {
                title = platform.getTitle();
            } else {
                title = builder.title;
            }
        }
        String content = platform.getText();

        String img = null;
        if (builder != null) {
            if (builder.image == null) {
                img = platform.getImageUrl();
            } else {
                img = builder.image;
            }
        }
        int type = platform.getShareType();

        String userName = platform.getWxUserName();
        String path = platform.getWxPath();

        // 按分享类型选择分享方式
        if (type == 4) {
            if (img.contains("http")) {
                ShareHelper.Companion.getInstance().shareWebImage(ActivityUtils.getActivity(context), media, title, content, img, url, shareListener);
            } else if (!TextUtils.isEmpty(img) && !img.contains("empty") && !img.contains("http")) {
                ShareHelper.Companion.getInstance().shareBitmapWeb(ActivityUtils.getActivity(context), media, title, content, BitmapFactory.decodeFile(img), url, shareListener);
            } else {
                ShareHelper.Companion.getInstance().shareWebPage(ActivityUtils.getActivity(context), media, title, content, url, shareListener);
            }
        } else if (type == 1) {
            // Type 1 sends only the platform's text; the title, image and url are not passed.
            ShareHelper.Companion.getInstance().shareText(ActivityUtils.getActivity(context), media, content, shareListener);
        } else if (type == 11){
            // Type 11 does not pass media. It sends platform's Wx user name and path along with
            // title, content, image and url.
            ShareHelper.Companion.getInstance().shareMiniProgram(ActivityUtils.getActivity(context),userName,path,title,content,img,url,shareListener);
        }else if (type == 14 || type == 2) {
            // Types 14 and 2 pair the text with an image, either by URL or as a decoded local
            // file. Unlike type 4, there is no final fallback, so an empty image, or one
            // containing "empty", shares nothing.
            if (img.contains("http")) {
                ShareHelper.Companion.getInstance().shareImageText(ActivityUtils.getActivity(context), media, content, img, shareListener);
            } else if (!TextUtils.isEmpty(img) && !img.contains("empty") && !img.contains("http")) {
                ShareHelper.Companion.getInstance().shareBitmap(ActivityUtils.getActivity(context), media, content, BitmapFactory.decodeFile(img), shareListener);
            }
        }

    }

    /**
     * With an action listener, platform is resolved again after observe emits, so shares that
     * observe filled in on the builder take effect. Without one, the platform set by the click
     * handler is used as is.
     */
    public void shareMedia(final SHARE_MEDIA media) {
        if (builder.getActionListener() != null) {
            builder.getActionListener().observe(builder).subscribe(new SimpleSubscriber() {
                @Override
                public void onNext(Object o) {
                    // Each handled media value takes the builder's dedicated share when it is set,
                    // and otherwise wraps getShareContent in a new share of that platform's class.
                    // Media other than these four keep the platform the click handler chose.
                    ShareDialogV2.Builder2 builder2 = builder;

                    if (builder2 != null && media == SHARE_MEDIA.WEIXIN_CIRCLE) {

                        WeixinMomentShare share;
                        if (builder2.getWechatMomentShare() == null) {
                            share = new WeixinMomentShare(builder.getShareContent());
                        }else {
                            share = builder.getWechatMomentShare();
                        }
                        platform = share;

                    } else if (builder2 != null && media == SHARE_MEDIA.WEIXIN) {
                        WeixinBasicShare share;
                        if (builder2.getWechatFriendShare() == null) {
                             share = new WeixinBasicShare(builder.getShareContent());
                        }else {
                            share = builder.getWechatFriendShare();
                        }

                        platform = share;
                    } else if (builder2 != null && media == SHARE_MEDIA.QQ) {
                        QqShare share;
                        if (builder2.getQqShare() == null) {
                            share = new QqShare(builder.getShareContent());
                        }else {
                            share = builder.getQqShare();
                        }

                        platform = share;
                    } else if (builder2 != null && media == SHARE_MEDIA.SINA) {
                        WeiboShare share;
                        if (builder2.getSinaShare() == null) {
                            share = new WeiboShare(builder.getShareContent());
                        }else {
                            share = builder.getSinaShare();
                        }
                        platform = share;
                    }

                    // The emitted object is cast to String and passed as imgUrl, so observe must
                    // emit a String or null.
                    shareToPlatform(builder,media,(String)o);
                }
            });
        } else {

            // With no action listener, the literal "empty" is passed as imgUrl.
            shareToPlatform(builder,media, "empty");

        }
    }

    /**
     * Same observe gating as shareAt. An unknown class makes platformFor return null, the
     * instanceof test fails, and nothing is shared.
     */
    public void shareByType(final Class<? extends ShareListener> platformClass) {
        if (builder.getActionListener() != null) {

            builder.getActionListener()
                    .observe(builder)
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            ShareListener share = platformFor(platformClass);
                            if (share instanceof ShareListener) {
                                shareWith(share);
                            }
                        }
                    });

        } else {

            ShareListener share = platformFor(platformClass);
            if (share instanceof ShareListener) {
                shareWith(share);
            }

        }
    }

    /**
     * The checks run in order with isAssignableFrom, so the first branch whose class platformClass
     * can be assigned to decides the result. A WeixinBasicShare request prefers the builder's mini
     * share and falls back to the friend share. A class that matches none of the six branches
     * returns null.
     */
    private ShareListener platformFor(Class<? extends ShareListener> platformClass) {

        if (WeiboShare.class.isAssignableFrom(platformClass)) {
            return builder.getSinaShare();
        } else if (WeixinShare.class.isAssignableFrom(platformClass)) {
            return builder.getWechatMiniShare();
        } else if (WeixinBasicShare.class.isAssignableFrom(platformClass)) {
            BaseShare weixinMiniShare = builder.getWechatMiniShare();
            WeixinBasicShare weixinBasicShare = builder.getWechatFriendShare();
            return weixinMiniShare == null ? weixinBasicShare : weixinMiniShare;
        } else if (WeixinMomentShare.class.isAssignableFrom(platformClass)) {
            return builder.getWechatMomentShare();
        } else if (QqShare.class.isAssignableFrom(platformClass)) {
            return builder.getQqShare();
        } else if (PriradexRouteShare.class.isAssignableFrom(platformClass)) {
            return builder.getPriradexShare();
        }

        return null;
    }


    /**
     * Sends the button label, the builder's tracking fields and its title. Each click handler
     * calls this first, before the login and privacy checks, so the click is recorded even when
     * those checks stop the share.
     */
    public void onEvent(String value) {
        ShareDialogV2.Builder2 b = builder;
        if (b != null) {
            AnalyticsManager.trackStayShare(b.trackName, b.trackKey, b.title, value, b.trackTarget, b.trackSource, b.trackExtra);
        }
    }

    @Optional
    @OnClick(3840)
    public void onCancel(View view) {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Optional
    @OnClick(3847)
    public void onRefresh(View view) {
        System.out.println();
    }

    /**
     * Requires only the func_photosave privacy dialog check to pass; there is no visitor login
     * check here. It then shares the builder entry at index 11.
     */
    @Optional
    @OnClick(3849)
    public void onSave2Album(View view) {
        onEvent("保存");
        boolean tips = FuncPrivacyHelper.checkFuncPrivacyDialog(context, "func_photosave");
        if (!tips) return;

        shareAt(11);
    }

    /**
     * The checks run in this order: visitor login (return when checkVisitorLogin is true), the
     * func_other privacy dialog, then user privacy consent. Only after all three pass is platform
     * set and shareMedia called with SINA.
     */
    @Optional
    @OnClick(3850)
    public void onSinaWeiboClick() {
        onEvent("微博");
        if(VisitorCheckHelper.checkVisitorLogin(context)) return;

        boolean tips = FuncPrivacyHelper.checkFuncPrivacyDialog(context, "func_other");
        if (!tips) return;

        boolean canShare = ProviderRegistry.getUser().isPrivacyAllowed(context);
        if (!canShare) return;

        // This platform choice can be replaced inside shareMedia once observe emits.
        if(builder!= null){
            WeiboShare share;
            if (builder.getSinaShare() == null) {
                share = new WeiboShare(builder.getShareContent());
            }else {
                share = builder.getSinaShare();
            }
            platform = share;
        }

        shareMedia(SHARE_MEDIA.SINA);
    }

    /**
     * Uses the func_feed privacy key. When trackName equals the crew invite label, it opens the
     * crew_invite route with builder.crewInviteQuery instead of sharing; otherwise it shares the
     * builder entry at index 10.
     */
    @Optional
    @OnClick(3851)
    public void onFeedClick() {
        onEvent("动态");

        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        boolean tips = FuncPrivacyHelper.checkFuncPrivacyDialog(context, "func_feed");
        if (!tips) return;

        boolean canShare = ProviderRegistry.getUser().isPrivacyAllowed(context);
        if (!canShare) return;

        if ("跑团邀请图".equals(builder.trackName)) {// 邀请朋友加入跑团
            GRouter.getInstance().startActivity(context, "priradex://crew_invite?" + builder.crewInviteQuery);
        } else {
            shareAt(10);
        }
    }

    /**
     * Follows the same order of checks as onSinaWeiboClick, then sets a QqShare as platform and
     * shares to QQ.
     */
    @Optional
    @OnClick(3846)
    public void onQQClick() {
        onEvent("QQ");
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        boolean tips = FuncPrivacyHelper.checkFuncPrivacyDialog(context, "func_other");
        if (!tips) return;

        boolean canShare = ProviderRegistry.getUser().isPrivacyAllowed(context);
        if (!canShare) return;

        if(builder!= null){
            QqShare share;
            if (builder.getQqShare() == null) {
                share = new QqShare(builder.getShareContent());
            }else {
                share = builder.getQqShare();
            }

            platform = share;
        }

        shareMedia(SHARE_MEDIA.QQ);
    }

    /**
     * Follows the same order of checks as onSinaWeiboClick, then sets a WeixinBasicShare as
     * platform and shares to WEIXIN.
     */
    @Optional
    @OnClick(3852)
    public void onWechatFriendClkick() {
        onEvent("微信");

        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        boolean tips = FuncPrivacyHelper.checkFuncPrivacyDialog(context, "func_other");
        if (!tips) return;

        boolean canShare = ProviderRegistry.getUser().isPrivacyAllowed(context);
        if (!canShare) return;

        if(builder!= null){
            WeixinBasicShare share;
            if (builder.getWechatFriendShare() == null) {
                share = new WeixinBasicShare(builder.getShareContent());
            }else {
                share = builder.getWechatFriendShare();
            }

            platform = share;
        }

        shareMedia(SHARE_MEDIA.WEIXIN);
    }

    /**
     * Follows the same order of checks as onSinaWeiboClick, then sets a WeixinMomentShare as
     * platform and shares to WEIXIN_CIRCLE.
     */
    @Optional
    @OnClick(3853)
    public void onWechatMoment() {
        onEvent("朋友圈");
        if (VisitorCheckHelper.checkVisitorLogin(context)) return;
        boolean tips = FuncPrivacyHelper.checkFuncPrivacyDialog(context, "func_other");
        if (!tips) return;

        boolean canShare = ProviderRegistry.getUser().isPrivacyAllowed(context);
        if (!canShare) return;

        if(builder!= null){
            WeixinMomentShare share;
            if (builder.getWechatMomentShare() == null) {
                share = new WeixinMomentShare(builder.getShareContent());
            }else {
                share = builder.getWechatMomentShare();
            }

            platform = share;
        }

        shareMedia(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

}
