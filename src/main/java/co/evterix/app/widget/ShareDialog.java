/*
 * Presents a full-height bottom sheet of share targets and actions, and sends each tap down a
 * share path. A click first dismisses the sheet when dismissOnClick is set and logs an analytics
 * label. Social and feed buttons then go through loadShareContent, which picks primary or
 * secondary content on a background thread via ShareContentSelector and calls shareByType on the
 * main thread. Action buttons call shareByType directly with a bit flag and the primary content.
 * Platform results come back through umShareListener, which reports to the shareCallback once and
 * then clears it; static helpers share without opening the sheet.
 */
package co.evterix.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import co.evterix.app.R;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.feed.activity.post.ShareRichMediaActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.base.widget.dialog.ShareDialog2;
import app.middleware.provider.ProviderRegistry;
import app.util2.ActivityUtils;
import app.util2.AppContext;
import app.util2.ClipboardHelper;
import app.util2.ScreenUtils;
import app.util2.SystemUtils;
import g.b.b.x0.ninepatch.ImageSaver;
import app.share.PriradexRouteShare;
import app.share.InstagramShare;
import app.share.ShareHelper;
import app.share.ShareUrls;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.ObservableEmitter;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;

import rx.Observable;
import rx.Observer;

/**
 * Each instance owns one inflated sheet plus the per-dialog state (content pair, callback, flags,
 * analytics fields) that the click handler and share methods read, so callers set these through
 * the ShareDialog2 setters before showShareDialog.
 */
public class ShareDialog implements ShareDialog2 {
    public static String shareTag = "thejoyrun.sharedialog";
    private static String shareAction = "co.evterix.app.SHARE";

    public static final int feedButtonId = R.id.btn_share_thejoyrun;
    public static final int wechatFriendButtonId = R.id.btn_share_wechat_friend;
    public static final int wechatMomentButtonId = R.id.btn_share_wechat_moment;
    public static final int sinaWeiboButtonId = R.id.btn_share_sina_weibo;
    public static final int qzoneButtonId = R.id.btn_share_qzone;
    public static final int otherButtonId = R.id.btn_share_other;
    public static final int SHOW_MINIMAL = 1;

    private String contentType = "";
    private String contentId = "";
    private String contentTitle = "";

    private final View contentView;

    /**
     * Starts as 1, which equals SHOW_MINIMAL, and is overwritten by every applyShowFlags call.
     */
    private int showFlags = 1;
    /**
     * Read by buttonClickListener before dispatch; when false, share and action taps leave the
     * sheet open, but cancel and unknown ids still dismiss it.
     */
    private boolean dismissOnClick = true;

    /**
     * Primary content is what action buttons (copy, browser, save) always use; social buttons use
     * it unless ShareContentSelector prefers a non-null secondary.
     */
    private ShareDialog2.ShareContent primaryContent;
    private ShareDialog2.ShareContent secondaryContent;

    private ShareCallback shareCallback;
    private Activity hostActivity;

    private BottomSheetDialog bottomSheetDialog;
    private String analyticsSource;

    private MaterialDialog progressDialog;

    /**
     * Kept in step with shareHandler's own flag by setShareEventEnabled; calling setShareHandler
     * afterwards installs a selector whose flag is not updated.
     */
    private boolean shareEventEnabled = false;

    /**
     * Replaceable through setShareHandler; its selectShareContent runs on a background thread, and
     * its start and end hooks run around each social share.
     */
    private ShareContentSelector shareHandler = new ShareContentSelector();

    public ShareDialog(Activity activity) {
        hostActivity = activity;
        // Inflated with a null parent because the bottom sheet becomes the parent in
        // setContentView.
        contentView = activity.getLayoutInflater().inflate(R.layout.dialog_share_v2, null);
        bottomSheetDialog = new BottomSheetDialog(hostActivity);
        bottomSheetDialog.setContentView(contentView);
        // design_bottom_sheet is the container the material BottomSheetDialog creates, so it
        // exists only after setContentView; the null check keeps construction working if it is
        // absent.
        View parent = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (parent != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            parent.setBackgroundResource(android.R.color.transparent);
            // A peek height equal to the screen height, together with skipCollapsed, makes the
            // sheet open fully expanded and close without stopping at a collapsed state.
            behavior.setPeekHeight(ScreenUtils.getScreenHeight(activity), true);
            behavior.setSkipCollapsed(true);
        }
        // getWindow() is non-null here because the dialog was constructed above; the window gets
        // full width and screen height to match the peek height.
        bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(activity));

        // Every button shares one listener, which tells them apart by view id, so a new button
        // needs both a listener line here and a case in buttonClickListener.
        contentView.findViewById(R.id.btn_share_wechat_moment).setOnClickListener(buttonClickListener);
        contentView.findViewById(R.id.btn_share_wechat_friend).setOnClickListener(buttonClickListener);      //微信好友
        contentView.findViewById(R.id.btn_share_sina_weibo).setOnClickListener(buttonClickListener);
        contentView.findViewById(R.id.btn_share_qzone).setOnClickListener(buttonClickListener);
        contentView.findViewById(R.id.btn_share_other).setOnClickListener(buttonClickListener);
        contentView.findViewById(R.id.btn_share_save2album).setOnClickListener(buttonClickListener);

        contentView.findViewById(R.id.btn_share_cancel).setOnClickListener(buttonClickListener);

        contentView.findViewById(R.id.btn_share_browser).setOnClickListener(buttonClickListener);
        contentView.findViewById(R.id.btn_share_copy).setOnClickListener(buttonClickListener);
        contentView.findViewById(R.id.btn_share_refresh).setOnClickListener(buttonClickListener);
        contentView.findViewById(R.id.btn_share_collect).setOnClickListener(buttonClickListener);
        contentView.findViewById(R.id.btn_share_report).setOnClickListener(buttonClickListener);
        contentView.findViewById(R.id.btn_share_thejoyrun).setOnClickListener(buttonClickListener);

        // Applying the default flag 1 hides every optional action: refresh, copy, browser,
        // collect, save, feed and report all test bits that 1 does not set, and driver and
        // second_line are hidden because 1 equals SHOW_MINIMAL.
        applyShowFlags(showFlags);
    }

    /**
     * Runs content selection off the main thread and the share itself on the main thread, because
     * shareByType shows toasts and starts activities; which is the clicked view id and is passed
     * unchanged to every step.
     */
    private void loadShareContent(final int which) {
        // Called synchronously on the caller's thread before the subscription starts; onShareEnd
        // is reached on either completion or error, so start and end calls pair up.
        shareHandler.onShareStart(which);
        Observable.create(new ObservableOnSubscribe<ShareDialog2.ShareContent>() {
            @Override
            public void subscribe(ObservableEmitter<ShareDialog2.ShareContent> emitter) throws Exception {
                // primaryContent and secondaryContent are read from the fields when this runs on
                // the background thread, so a setter call made right after the click can still
                // change which content is used.
                emitter.onNext(shareHandler.selectShareContent(which, primaryContent, secondaryContent));
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareDialog2.ShareContent>() {
                    @Override
                    public void onNext(ShareDialog2.ShareContent shareContent) {
                        shareByType(which, shareContent);
                    }

                    @Override
                    public void onCompleted() {
                        shareHandler.onShareEnd(which);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        shareHandler.onShareEnd(which);
                    }
                });
    }

    /**
     * Decodes a drawable resource into a Bitmap and returns whatever string
     * ImageUtilsV2.saveAsJpeg produces for it; needs a Context only to reach the resources.
     */
    public static String encodeResourceImage(Context context, @DrawableRes int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return ImageUtilsV2.saveAsJpeg(bitmap);
    }

    /**
     * Posts the share content to the in-app feed.
     */
    private void shareToFeed(Context context, String title, String content, String imageUrl, String url, String topic) {
        // checkLogin receives the host activity, and returning here drops the feed share when the
        // user is not logged in.
        if (!ProviderRegistry.getUser().checkLogin(hostActivity)) {
            return;
        }
        String message2 = "share2FEED: " + title + "；" + content + "；" + imageUrl + "；" + url;
        new PriradexRouteShare(title, content, imageUrl, url, topic).share(context);
        // The callback is handed over through a static field on ShareRichMediaActivity, so it is
        // shared by all dialog instances and the latest feed share replaces any earlier one.
        ShareRichMediaActivity.shareCallback = shareCallback;
    }

    /**
     * share an image using its file path
     */
    public static void shareImageSimple(
            Activity activity,
            String title,
            String content,
            String imagePath) {
        // Delegates with a null source activity name.
        shareImageFrom(activity, title, content, imagePath, null);
    }

    /**
     * share an image using its file path
     */
    public static void shareImageFrom(
            Activity activity,
            String title,
            String content,
            String imagePath,
            String fromActivity) {
        // Only the image path and source activity name reach PriradexRouteShare; the title and
        // content both go in as empty strings.
        PriradexRouteShare share = new PriradexRouteShare("", "", imagePath);
        share.setFromActivityName(fromActivity);
        share.share(activity);
    }

    public static void shareTopicImage(
            Activity activity,
            String title,
            String topic_name,
            String topic,
            String imagePath,
            String fromActivity) {
        // Same as shareImageFrom except that topic_name goes in as the second constructor argument
        // instead of an empty string.
        PriradexRouteShare share = new PriradexRouteShare("", topic_name, imagePath);
        share.setFromActivityName(fromActivity);
        share.share(activity);
    }

    /**
     * share an image, using system share method
     */
    public static void shareViaSystemChooser(
            Activity activity,
            String title,
            String content,
            String imageUrl) {
        // NEW_TASK lets the chooser start even when the Activity's own task is not the one used.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (imageUrl != null) {
            // The authority is the package name plus ".fileprovider", so it must match the
            // FileProvider declared for this app, and the file must lie under a path that provider
            // exposes, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(imageUrl));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant lets the receiving app open the content URI, which it cannot do with
            // a raw file path.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.setType("image/*");
        // The sending Activity's class name travels as an extra so receivers can tell where the
        // share came from.
        shareIntent.putExtra("ACTIVITY_FROM", activity.getClass().getName());
        activity.startActivity(Intent.createChooser(shareIntent, title));
    }

    public static void shareToPlatform(
            final Activity activity,
            final String platformName,
            String title,
            final String content,
            final String imagePath,
            String url) {

        // Builds a dialog instance without showing its sheet, only to run showProgress with its
        // state.
        ShareDialog dialog = new ShareDialog(activity);
        dialog.showProgress(activity, platformName, title, content, imagePath, url);
    }

    //fade a view out, then hide it

    private void hideViewWithFade(final View view) {
        // Fades from fully opaque to transparent over 400 ms.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(400L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is removed from layout only when the fade ends, so it keeps its space
                // while the fade runs.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    public ShareDialog2.ShareContent getSecondaryShareContent() {
        return secondaryContent;
    }

    // viewId is either a share button id or one of the action flags (4 copy, 8 browser, 32 save)
    public void shareByType(int viewId, ShareDialog2.ShareContent content) {
        // The switch mixes R.id button ids with the small flag values that buttonClickListener
        // passes for actions, so one method serves both social buttons and action buttons.
        switch (viewId) {
            // The four social cases differ only in the SHARE_MEDIA target handed to shareToMedia,
            // which adds its own login and install checks.
            case R.id.btn_share_wechat_moment:
                shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE, content.title, content.content, content.imgPath, content.url);
                break;
            case R.id.btn_share_wechat_friend: {
                shareToMedia(SHARE_MEDIA.WEIXIN, content.title, content.content, content.imgPath, content.url);
            }
            break;
            case R.id.btn_share_sina_weibo:
                shareToMedia(SHARE_MEDIA.SINA, content.title, content.content, content.imgPath, content.url);
                break;
            case R.id.btn_share_qzone:
                shareToMedia(SHARE_MEDIA.QQ, content.title, content.content, content.imgPath, content.url);
                break;
            case R.id.btn_share_other:
                // Login is checked here because shareViaSystemChooser is static and does no check
                // of its own.
                if (!ProviderRegistry.getUser().checkLogin(hostActivity)) {
                    return;
                }
                shareViaSystemChooser(hostActivity, content.title, content.content, content.imgPath);
                break;
            case 32: {
                if (!ProviderRegistry.getUser().checkLogin(hostActivity)) {
                    return;
                }
                // Saving reads imageData, not imgPath, and accepts only a data URL that starts
                // with data:image; a null, empty or other value gives the failure toast and stops.
                String dataUrl = content.imageData;
                if (TextUtils.isEmpty(dataUrl) || !dataUrl.startsWith("data:image")) {
                    Toast.makeText(hostActivity, R.string.save_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // A non-null return from ImageSaver.saveDataUrl counts as success.
                if (ImageSaver.saveDataUrl(dataUrl) != null)
                    Toast.makeText(hostActivity, R.string.save2album, Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(hostActivity, R.string.save_failed, Toast.LENGTH_SHORT).show();
            }
            break;
            case R.id.btn_share_thejoyrun:
                shareToFeed(hostActivity, content.title, content.content, content.imgPath, content.url, content.topic);
                break;
            case 8: {
                try {
                    // The browser action logs an analytics label from inside shareByType, on top
                    // of the label the click listener already logged.
                    onEvent("在浏览器打开");
                    if (!content.url.contains("http")) {
                        content.url = "https:" + content.url;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(content.url));
                    hostActivity.startActivity(intent);
                } catch (Exception e) {
                }
            }
            break;
            case 4:
                // Copies the URL as it stands, without the https prefixing done for the browser
                // case.
                ClipboardHelper.copyToClipboard(content.url);
                Toast.makeText(hostActivity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }



    //set whether dismiss the share dialog when some button clicked

    public void setDismissOnClick(boolean _isDismissDialogByClick) {
        dismissOnClick = _isDismissDialogByClick;
    }

    public void setPrimaryShareContent(ShareContent _content) {
        primaryContent = _content;
    }

    /**
     * Sets the flag on the selector installed now; it decides which social buttons prefer
     * secondary content.
     */
    public void setShareEventEnabled(boolean shareEvent) {
        shareEventEnabled = shareEvent;
        shareHandler.setEnabled(shareEvent);
    }

    /**
     * A replacement selector starts with its own enabled flag and ignores the value set earlier
     * through setShareEventEnabled.
     */
    public void setShareHandler(ShareContentSelector handler) {
        shareHandler = handler;
    }

    public void shareToMedia(SHARE_MEDIA platformName, String title, String content, String imageUrl, String url) {
        // The static helpers can create dialogs, so the host activity is checked before it is used
        // for login or sharing.
        if (hostActivity == null)
            return;

        if (!ProviderRegistry.getUser().checkLogin(hostActivity)) {
            return;
        }

        // Only SINA targets are checked here; missing apps for other targets are reported later in
        // umShareListener.onError.
        if (platformName.name().startsWith("SINA") && !SystemUtils.isAppInstalled(AppContext.getContext(), "com.sina.weibo")) {
            Toast.makeText(AppContext.getContext(), "您未安装微博，去手机商店下载或者试试其他途径分享吧~", Toast.LENGTH_SHORT).show();
            return;
        }

        String shareUrl = url;
        // URLs that contain geexek are used as given; any other URL, including an empty one, is
        // rewritten by ShareUrls.buildShareUrl for the target platform. A null url throws
        // NullPointerException here, so callers must pass a non-null string.
        if (!url.contains("geexek")) {
            shareUrl = ShareUrls.buildShareUrl(platformName, url);
        }

        // An empty share URL means an image-and-text share with no link and no title; otherwise
        // the link is shared with title, text and image.
        if (TextUtils.isEmpty(shareUrl)) {
            ShareHelper.Companion.getInstance().shareImageText(hostActivity, platformName, content, imageUrl, umShareListener);
        } else if (!TextUtils.isEmpty(shareUrl)) {
            // Adds https: to scheme-relative links, as the browser case does.
            if (!shareUrl.contains("http"))
                shareUrl = "https:" + shareUrl;
            ShareHelper.Companion.getInstance().shareWebImage(hostActivity, platformName, title, content, imageUrl, shareUrl, umShareListener);
        } else {
            ShareHelper.Companion.getInstance().shareBitmapWeb(
                    hostActivity, platformName, title, content,
                    BitmapFactory.decodeFile(imageUrl), shareUrl, umShareListener);
        }
    }

    public void showProgress(
            final Activity activity,
            final String platformName,
            String title,
            final String content,
            final String imagePath,
            String url) {
        // The progress dialog is shown for every platform name except exactly Wechat and
        // WechatMoments; the comparison is case-sensitive and throws on a null platformName.
        if (!platformName.equals("Wechat") && !platformName.equals("WechatMoments")) {
            // The builder is chained to show(), so the dialog is already on screen when it is
            // stored in progressDialog.
            progressDialog = new MyMaterialDialog.Builder(activity)
                    .content(R.string.sharing)
                    .progress(true, 0)
                    .show();
        }

        Handler handler = new Handler();
    }

    @Override
    public void setShareButtonsVisible(boolean isVisible) {
        // Turns the social row, its title, the menu scroller and the driver on or off together;
        // because browser, copy and driver are also set by applyShowFlags, whichever of the two is
        // called last decides their visibility.
        contentView.findViewById(R.id.btn_share_browser).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.btn_share_copy).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.btn_share_wechat_friend).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.btn_share_wechat_moment).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.btn_share_sina_weibo).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.btn_share_qzone).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.tv_dialog_share).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.hs_share_menu).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.driver).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDriverVisible(boolean isVisible) {
        // Acts on the same two views that applyShowFlags sets from SHOW_MINIMAL, so the later call
        // wins.
        contentView.findViewById(R.id.driver).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.second_line).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAnalyticsSource(String shareAnalytics) {
        analyticsSource = shareAnalytics;
    }

    @Override
    public void setShareCallback(ShareCallback _shareCallback) {
        shareCallback = _shareCallback;
    }

    @Override
    public void showShareDialog(ShareDialog2.ShareContent primaryShareContent) {
        // The content is stored before show so that a click arriving right after the sheet opens
        // finds it.
        primaryContent = primaryShareContent;
        try {
            // An exception thrown by show, such as one caused by a host activity that is
            // finishing, is printed and swallowed, and the sheet simply does not appear.
            bottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContentId(String content_id) {
        contentId = content_id;
    }

    @Override
    public void setContentType(String content_type) {
        contentType = content_type;
    }

    @Override
    public void setSecondaryShareContent(ShareDialog2.ShareContent shareContent) {
        secondaryContent = shareContent;
    }

    @Override
    public void setOtherButtonVisible(boolean isVisible) {
        contentView.findViewById(R.id.btn_share_other).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContentTitle(String content_title) {
        contentTitle = content_title;
    }

    @Override
    public void applyShowFlags(int show) {
        // Each bit shows one action button: 2 refresh, 4 copy, 8 browser, 16 collect, 32 save, 128
        // feed; the same numbers are passed to shareByType when those buttons are tapped.
        showFlags = show;

        if ((show & 2) == 2)
            contentView.findViewById(R.id.btn_share_refresh).setVisibility(View.VISIBLE);
        else
            contentView.findViewById(R.id.btn_share_refresh).setVisibility(View.GONE);

        if ((show & 4) == 4)
            contentView.findViewById(R.id.btn_share_copy).setVisibility(View.VISIBLE);
        else
            contentView.findViewById(R.id.btn_share_copy).setVisibility(View.GONE);

        if ((show & 8) == 8)
            contentView.findViewById(R.id.btn_share_browser).setVisibility(View.VISIBLE);
        else
            contentView.findViewById(R.id.btn_share_browser).setVisibility(View.GONE);

        if ((show & 16) == 16)
            contentView.findViewById(R.id.btn_share_collect).setVisibility(View.VISIBLE);
        else
            contentView.findViewById(R.id.btn_share_collect).setVisibility(View.GONE);

        if ((show & 32) == 32)
            contentView.findViewById(R.id.btn_share_save2album).setVisibility(View.VISIBLE);
        else
            contentView.findViewById(R.id.btn_share_save2album).setVisibility(View.GONE);

        // Report needs both 64 and 1 set: 65 or 193 shows it, while 64 alone gives 64 & 65 = 64,
        // which does not equal 65, so the button stays hidden.
        if ((show & (64 + 1)) == 64 + 1)
            contentView.findViewById(R.id.btn_share_report).setVisibility(View.VISIBLE);
        else
            contentView.findViewById(R.id.btn_share_report).setVisibility(View.GONE);

        if ((show & 128) == 128)
            contentView.findViewById(R.id.btn_share_thejoyrun).setVisibility(View.VISIBLE);
        else
            contentView.findViewById(R.id.btn_share_thejoyrun).setVisibility(View.GONE);

        // Only the exact value 1 hides driver and second_line; 3 sets the same minimal bit plus
        // refresh, yet it is not equal to SHOW_MINIMAL, so both lines stay visible.
        contentView.findViewById(R.id.driver).setVisibility(show == SHOW_MINIMAL ? View.GONE : View.VISIBLE);
        contentView.findViewById(R.id.second_line).setVisibility(show == SHOW_MINIMAL ? View.GONE : View.VISIBLE);
    }

    //track the share

    public void onEvent(String label) {
        // Sends the content type, id and title set through the setters; each stays an empty string
        // until its setter is called.
        AnalyticsManager.trackStayShare(contentType, contentId, contentTitle, label, false, "", "");
    }

    public void dismissShareDialog() {
        bottomSheetDialog.dismiss();
    }

    public ShareDialog2.ShareCallback getShareCallback() {
        return shareCallback;
    }

    public ShareDialog2.ShareContent getPrimaryShareContent() {
        return primaryContent;
    }

    public ShareContentSelector getShareHandler() {
        return shareHandler;
    }

    /**
     * Maps a clicked view id to the analytics label logged by buttonClickListener; ids with no
     * case, such as cancel, get an empty label.
     */
    private String getViewLabel(int viewId) {
        switch (viewId) {
            case R.id.btn_share_wechat_moment:
                return "朋友圈";
            case R.id.btn_share_wechat_friend:
                return "微信";
            case R.id.btn_share_qzone:
                return "QQ";
            case R.id.btn_share_sina_weibo:
                return "微博";
            case R.id.btn_share_other:
                return "其他";
            case R.id.btn_share_save2album:
                return "保存";
            case R.id.btn_share_thejoyrun:
                return "动态";
            // Cases 4 and 8 match the flag values shareByType uses for copy and browser, not R.id
            // values.
            case 8:
                return "在浏览器打开";
            case 4:
                return "复制链接";
            default:
                return "";
        }
    }

    /**
     * Each result callback passes its outcome to shareCallback and then nulls it, so a callback
     * hears at most one result; the success and cancel toasts are shown whether or not a callback
     * is set.
     */
    public UMShareListener umShareListener = new UMShareListener() {


        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (shareCallback != null) {
                shareCallback.onShareResult(share_media, "success");
                shareCallback = null;
            }
            Toast.makeText(AppContext.getContext(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The WeChat targets, whose names start with WEIXIN, are checked against
            // com.tencent.mm, and QQ against com.tencent.mobileqq, so a missing app gets its own
            // message instead of the general failure toast.
            if (share_media.name().startsWith("WEIXIN") && !SystemUtils.isAppInstalled(AppContext.getContext(), "com.tencent.mm")) {
                Toast.makeText(AppContext.getContext(), "您未安装微信，去手机商店下载或者试试其他途径分享吧~", Toast.LENGTH_SHORT).show();
            } else if ("QQ".equals(share_media.name()) && !SystemUtils.isAppInstalled(AppContext.getContext(), "com.tencent.mobileqq")) {
                Toast.makeText(AppContext.getContext(), "您未安装QQ，去手机商店下载或者试试其他途径分享吧~", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AppContext.getContext(), "分享失败", Toast.LENGTH_SHORT).show();
            }
            if (shareCallback != null) {
                shareCallback.onShareResult(share_media, "fail");
                shareCallback = null;
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(AppContext.getContext(), "取消分享", Toast.LENGTH_SHORT).show();
            if (shareCallback != null) {
                shareCallback.onShareResult(share_media, "cancel");
                shareCallback = null;
            }
        }
    };

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissal happens before the share runs, so the sheet is already closing while
            // content is picked and the target app opens.
            if (bottomSheetDialog != null && bottomSheetDialog.isShowing() && dismissOnClick) {
                bottomSheetDialog.dismiss();
            }

            // Every click is logged, including cancel and buttons with no label, which send an
            // empty label.
            onEvent(getViewLabel(v.getId()));

            switch (v.getId()) {
                case R.id.btn_share_wechat_moment:
                case R.id.btn_share_wechat_friend:
                case R.id.btn_share_sina_weibo:
                case R.id.btn_share_qzone:
                case R.id.btn_share_thejoyrun:
                case R.id.btn_share_other:
                    // Social and feed buttons go through loadShareContent so ShareContentSelector
                    // can choose between primary and secondary content.
                    loadShareContent(v.getId());
                    break;

                case R.id.btn_share_cancel:
                    // Cancel reports through onShareEvent rather than onShareResult and clears the
                    // callback, so a later platform result no longer reaches it.
                    if (shareCallback != null) {
                        shareCallback.onShareEvent("", "cancel");
                        shareCallback = null;
                    }
                    // Cancel closes the sheet even when dismissOnClick is false.
                    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();
                    }
                    break;

                case R.id.btn_share_refresh:
                    // Action buttons pass their flag value instead of the view id and always use
                    // primaryContent; these values match the bits tested in applyShowFlags.
                    shareByType(2, primaryContent);
                    break;
                case R.id.btn_share_copy:
                    shareByType(4, primaryContent);
                    break;
                case R.id.btn_share_browser:
                    shareByType(8, primaryContent);
                    break;
                case R.id.btn_share_collect:
                    shareByType(16, primaryContent);
                    break;
                case R.id.btn_share_save2album:
                    shareByType(32, primaryContent);
                    break;

                case R.id.btn_share_report:
                    // 65 mirrors the combined bits that applyShowFlags requires before it shows
                    // the report button.
                    shareByType(65, primaryContent);
                    break;
                default:
                    // Unknown ids close the sheet regardless of dismissOnClick.
                    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();
                    }
            }
        }
    };

    public static void shareMediaFile(final Activity activity, String filePath) {
        // Hands the file path to InstagramShare and lets it start the share from the given
        // activity.
        InstagramShare share = new InstagramShare(filePath);
        share.shareToInstagram(activity);
    }

    /**
     * Decides which of the two contents a social button shares; disabled is the default.
     */
    public static class ShareContentSelector {

        private boolean enabled = false;

        public ShareDialog2.ShareContent selectShareContent(int viewId, ShareDialog2.ShareContent primary, @Nullable ShareContent secondary) {
            // When enabled, wechat friend, weibo and qzone prefer a non-null secondary; for
            // example, with a secondary set, a weibo tap gets secondary while a wechat moment tap
            // gets primary.
            if (enabled) {
                if ((viewId == R.id.btn_share_wechat_friend
                        || viewId == R.id.btn_share_sina_weibo
                        || viewId == R.id.btn_share_qzone)
                        && secondary != null) {
                    return secondary;
                } else {
                    return primary;
                }
            } else {
                // When disabled, wechat friend, qzone, wechat moment and the feed button prefer a
                // non-null secondary, while weibo and other always get primary; with a null
                // secondary every button gets primary.
                if ((viewId == R.id.btn_share_wechat_friend
                        || viewId == R.id.btn_share_qzone
                        || viewId == R.id.btn_share_wechat_moment
                        || viewId == R.id.btn_share_thejoyrun)
                        && secondary != null) {
                    return secondary;
                } else {
                    return primary;
                }
            }
        }

        public void setEnabled(boolean shareEvent) {
            enabled = shareEvent;
        }

        /**
         * These hooks do nothing here; a subclass can override them to react around each share,
         * with onShareStart running on the click thread and onShareEnd on the main thread.
         */
        public void onShareStart(int which) {
        }

        public void onShareEnd(int which) {
        }
    }
}
