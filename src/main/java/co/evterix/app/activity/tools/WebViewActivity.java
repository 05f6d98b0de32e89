/*
 * Hosts a web page inside the app and bridges it to native features: routing, payment pages,
 * sharing, screen recording, image saving, file upload and an external account login. onCreate
 * reads the route fields that GRouter injects, builds the WebView with its JavaScript interface,
 * cookies and clients, then sends the start URL to a native route, to a pay page, or into the
 * WebView. PageWebViewClient sends every later navigation through the same chain of checks. Pay,
 * screen-capture and file-chooser results come back through onActivityResult. The client callbacks
 * and the lifecycle methods both read and write the shared fields url, pageTitle and
 * pendingReload.
 */
package co.evterix.app.activity.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import co.evterix.app.BaseHttpRouterInterceptor;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.base.R;
import co.evterix.app.bean.feed.FeedEditImage;
import co.evterix.app.bean.image.ImageParam;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.app.util.JDAuthHelper;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.RecordReplayService;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.base.viewmodel.OpenViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.jingdong.auth.login.JDAuthListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.LoginUserHolder;
import app.misc.LocationHolder;
import app.api.download.UrlUtils;
import app.download.DownloadHelper;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.SettingService;
import app.runner.core.router.url.UrlRouter;
import app.rx.SimpleSubscriber;
import app.core.base.widget.dialog.ShareDialog2;
import app.util2.AppConfig;
import app.util2.BackgroundExecutor;
import app.util2.FileUtils;
import app.util2.MarketLauncher;
import app.util2.ResourceUtils;
import app.util2.ScreenRecorder;
import app.util2.SystemUtils;
import app.util2.UrlParamsBuilder;
import g.b.b.x0.ninepatch.ImageSaver;
import app.runner.core.web.callback.WebViewCallback;
import app.net.result.Result2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Registered with the router under the name "web". Besides its own lifecycle, it implements
 * WebViewCallback, so ShareJavascriptInterface can call its share, pay, login, record and menu
 * methods, and it handles long presses on the WebView itself.
 */
@RouterActivity("web")
public class WebViewActivity extends AppCompactBaseActivity implements View.OnLongClickListener, WebViewCallback {

    /**
     * activity跳转URL参数名称
     */
    public static final String KEY_URL = "url";

    /**
     * 从哪个Activity打开
     */
    public static final String KEY_FROM_ACTIVITY = "FROMACTIVITY";

    /**
     * webview的html内容
     */
    public static final String KEY_FORM = "FORM";

    /**
     * 是否横屏
     */
    public static final String KEY_SCREEN_ORIENTATION_LANDSCAPE = "SCREEN_ORIENTATION_LANDSCAPE";

    /**
     * 是否显示更多，默认false
     */
    public static final String KEY_IS_SHOW_MORE = "IS_SHOW_MORE";

    public static final String KEY_WEB_MENU_ITEM_LIST = "WEB_MENU_ITEM_LIST";

    /**
     * 网页标题，不传则为网页本身的标题
     */
    public static final String KEY_WEB_VIEW_TITLE = "WEB_VIEW_TITLE";

    /**
     * Request codes that onActivityResult and onRequestPermissionsResult use to tell results
     * apart. REQUEST_CODE_PAY is used both by the pay URL handlers and by openSelectPay.
     */
    private static final int REQUEST_CODE_PAY = 1386;
    private static final int REQUEST_CODE_SCREEN_RECORD = 101;
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 102;
    private static final int REQUEST_CODE_RECORD_PERMISSION = 103;
    public static final int REQUEST_CODE_FILE_CHOOSER = 1;

    /**
     * Filled by GRouter.inject from the route parameter of the same key. configureShareDialog,
     * shareFromJs, onCreateOptionsMenu and onTopBarRightClick compare it against fixed names to
     * choose behaviour.
     */
    @RouterField(value = KEY_FROM_ACTIVITY)
    public String fromActivity = "";

    /**
     * Decides whether onCreateOptionsMenu adds the "more" item. onPageFinished sets it to true
     * through setShowMore once a page has loaded.
     */
    @RouterField(value = KEY_IS_SHOW_MORE)
    public boolean showMore = false;

    /**
     * Icon for the "more" menu item, overridable by the route parameter.
     */
    @RouterField(value = "top_right_icon_res_id")
    public int topRightIconResId = R.drawable.btn_top_right_more;

    @RouterField(value = "eqBuy")
    public boolean eqBuy;

    /**
     * When set, onTopBarRightClick opens this route instead of sharing, unless the current url is
     * the help page.
     */
    @RouterField(value = "top_right_jump_url")
    public String topRightJumpUrl;

    /**
     * Passed to the share dialog by configureShareDialog, together with contentTitle, for the
     * matching source pages.
     */
    @RouterField(value = "contentId")
    public String contentId = "";

    @RouterField(value = "contentTitle")
    public String contentTitle = "";

    /**
     * Raw HTML taken directly from the intent extra KEY_FORM, not through the router.
     * loadInitialUrl uses it only when url is null.
     */
    public String form;

    /**
     * Start URL from the route. It is later overwritten with the current page address by
     * shouldOverrideUrlLoading, onPageFinished, the pay result and the login result.
     */
    @RouterField(value = "url")
    public String url;
    /**
     * Title of the current page, used as the share title by captureAndShare.
     */
    public String pageTitle;
    /**
     * Fixed title from the intent. When non-null, updateTitle shows it instead of any page title.
     */
    public String webViewTitle;

    /**
     * Handed to shareJsInterface in onCreate.
     */
    @RouterField(value = "openSource")
    public String openSource;

    @RouterField(value = "from_geexek")
    private boolean fromGeexek;

    /**
     * Set after a pay result whose returned URL carries a success marker. From then on,
     * onBackPressed closes the activity instead of stepping back through WebView history.
     */
    private boolean paySuccess;
    //支付比赛
    private boolean matchPay;
    private TextView headerTextView;

    /**
     * JS 是否开启分享回调
     */
    private boolean shareCallbackEnabled;

    /**
     * Assigned in initWebView. onLongClick and onDestroy assume it is non-null, so initWebView
     * must run in onCreate before either can fire.
     */
    public WebView webView;
    private WebSettings webSettings;
    public ProgressBar progressBar;
    public Handler handler = new Handler();
    /**
     * Exposed to page JavaScript under the name "priradex". It holds a back reference to this
     * activity as WebViewCallback, and initWebView gives it the WebView.
     */
    public ShareJavascriptInterface shareJsInterface = new ShareJavascriptInterface(this, this);

    //录屏
    private DisplayMetrics displayMetrics;
    /**
     * Created by initRecordConfig. startRecord and stopRecord return early while it is null.
     */
    private ScreenRecorder recorder;

    /**
     * Capture size limited to at most 1080 by 1920. onActivityResult reuses it for both the
     * service path and the direct recorder path.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Lets the page switch off the reload that onResume performs after a native route, through
     * setReloadOnResume.
     */
    private boolean reloadOnResume = true;
    /**
     * Set to true only by handleUrl after a successful native route. Page start, page finish and
     * every override reset it to false. A routed link therefore leaves it true until onResume
     * reloads the page and clears it.
     */
    private boolean pendingReload;//路由跳转到其他页面后，返回时刷新

    /**
     * Kept in a public field so the same client instance is the one installed in initWebView.
     */
    public PageWebViewClient webViewClient = new PageWebViewClient();

    /**
     * Pending file-chooser callbacks. At most one is answered per chooser result, and it is then
     * set to null, so WebView can open another chooser.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageArray;

    /**
     * Drives the progress bar and turns page file inputs into a system content picker whose result
     * returns under REQUEST_CODE_FILE_CHOOSER.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Adds 10 to the reported progress, so 40 percent loaded shows as 50 on the bar.
            progressBar.setProgress(newProgress + 10);
        }

        // Stores the multi-file callback and returns true, which tells WebView that the app will
        // answer through that callback. Every MIME type is offered, whatever the page asked for.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            uploadMessageArray = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_CODE_FILE_CHOOSER);
            return true;
        }

        // These overloads override nothing. Older WebView versions look them up by name, hence the
        // unused-warning suppression. Each stores the single-Uri callback that onActivityResult
        // answers.
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            String tag = getClass().getSimpleName();
            uploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_CODE_FILE_CHOOSER);
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            String tag = getClass().getSimpleName();
            uploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_CODE_FILE_CHOOSER);
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            String tag = getClass().getSimpleName();
            uploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_CODE_FILE_CHOOSER);
        }
    };


    /**
     * 如果URL 没有scheme，自动加上
     */
    private String normalizeUrl(String input) {
        if (input.startsWith("www.")) {
            return "http://" + input;
        } else if (!input.contains(":/")) {
            return "http://" + input;
        }
        return input;
    }

    /**
     * Maps the app language setting to the tag added to the user agent: 1 gives zh_CN, 2 gives
     * zh_r, 4 gives ja_JP, and 3 or any other value keeps en_US.
     */
    private String getLanguageCode() {
        String langCode = "en_US";
        int langType = SystemUtils.getLanguageTypeOrDefault();
        if (langType == 1) {
            langCode = "zh_CN";
        } else if (langType == 2) {
            langCode = "zh_r";
        } else if (langType == 3) {
            // 使用默认值
        } else if (langType == 4) {
            langCode = "ja_JP";
        }
        return langCode;
    }

    /**
     * Builds a page that shows "loading..." and at once submits a hidden POST form to actionUrl
     * with the logged-in uid. loadInitialUrl uses it for two fixed addresses that need a posted
     * uid instead of a GET.
     */
    private String buildPostHtml(String actionUrl) {
        return "<p>loading...</p><form id='joyrunsubmit' style='display:none' name='joyrunsubmit' action='" + actionUrl +
                "' method='post'><input type='hidden' name='uid' value='" + LoginUserHolder.getInstance().getUid() + "'/>" +
                "<input type='submit' value='Submit'></form><script>document.forms['joyrunsubmit'].submit();</script>";
    }

    private boolean handleGeexekPay(String url) {
        if (url.contains("joyrunpay://geexek")) {
            try {
                // The regex strips the scheme, an optional slash and the question mark, leaving
                // only the query string to forward.
                String result = url.replaceAll("joyrunpay://geexek[/]?\\?", "");
                String param = URLEncoder.encode(result, "utf-8");
                GRouter.getInstance().startActivityForResult(this, "priradex://match_select_pay?pay_params=" + param, REQUEST_CODE_PAY);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Returns true even if encoding failed, so the WebView never tries to load the custom
            // scheme. UTF-8 is always supported, so the catch is not reached in practice.
            return true;
        }
        return false;
    }

    /**
     * Same pattern as handleGeexekPay, but it matches the http pay address and routes to a
     * different pay page, also under REQUEST_CODE_PAY.
     */
    private boolean handlePriradexPay(String url) {
        if (url.contains("http://e.pacer.example/pay")) {
            try {
                String result = url.replaceAll("http://e.pacer.example/pay[/]?\\?", "");
                String param = URLEncoder.encode(result, "utf-8");
                GRouter.getInstance().startActivityForResult(this, "priradex://joyrunpay?pay_params=" + param, REQUEST_CODE_PAY);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Shows the app name in the header view and disables overscroll. It uses webView, so it must
     * run after initWebView.
     */
    private void initHeader() {
        headerTextView = findViewById(R.id.webView_header);
        headerTextView.setText(R.string.app_name);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = findViewById(R.id.webView);
        // The interface is registered before any page loads, so scripts on the first page can
        // already call it.
        webView.addJavascriptInterface(shareJsInterface, "priradex");
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setGeolocationEnabled(true);

        // LOAD_NO_CACHE makes every load fetch from the network, so pages always reflect the
        // cookies that syncCookies has just written.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Appends "/app/priradex lang/" and the language code, for example "... /app/priradex
        // lang/ja_JP" when the language type is 4.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "/app/priradex lang/" + getLanguageCode());

        //路由封装
        webView.setWebViewClient(webViewClient);

        webView.setWebChromeClient(chromeClient);

        syncCookies();
        webView.setOnLongClickListener(this);
        webView.setDownloadListener(new FileDownloadListener());
        // Gives the bridge the WebView it needs for calling back into page scripts.
        shareJsInterface.setWebView(webView);
    }

    /**
     * 截图,用作分享
     */
    private void captureAndShare() {
        // Takes the WebView drawing cache as a screenshot and shares it, when the page supplies no
        // share data or an image download fails. It returns quietly if no bitmap is available.
        webView.setDrawingCacheEnabled(true);
        Bitmap bitmap = webView.getDrawingCache();
        if (null == bitmap) {
            return;
        }

        // Crops a square from the top-left corner using the shorter side. A 1080x1920 capture
        // gives a 1080x1080 image of the top of the page.
        int size = bitmap.getWidth() < bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight();
        Bitmap squareBitmap = Bitmap.createBitmap(bitmap, 0, 0, size, size);

        // The full screenshot becomes the main share image and the square one the secondary image.
        String path = ImageUtilsV2.saveAsJpeg(bitmap);
        String squarePath = ImageUtilsV2.saveAsJpeg(squareBitmap);
        share(url, pageTitle, "", path, squarePath, null, null);
    }

    /**
     * Shares with a remote image. It shows a progress dialog, downloads the image to the app image
     * folder on an IO thread, then shares on the main thread.
     */
    private void downloadAndShare(final String title, final String text, final String url,
                                  final String shareImageUrl, final String topic) {
        final MaterialDialog progressDialog = new MyMaterialDialog.Builder(this)
                .content("")
                .progress(true, 0)
                .cancelable(true)
                .show();
        // The file name comes from the image URL, so a second share of the same URL reuses the
        // file and skips the download.
        File file = new File(AppConfig.getImageDir(), FileUtils.getFileName(shareImageUrl));
        if (file.exists()) {
            progressDialog.cancel();
            share(url, title, text, file.getAbsolutePath(), file.getAbsolutePath(), null, topic);
        } else {
            DownloadHelper.downloadWithProgress(shareImageUrl, file, false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                    .mainThread()).subscribe(new SimpleSubscriber<DownloadHelper.ProgressInfo>() {
                @Override
                public void onCompleted() {
                    progressDialog.cancel();
                    share(url, title, text, file.getAbsolutePath(), file.getAbsolutePath(), null, topic);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    progressDialog.cancel();
                    // On a failed download it falls back to sharing a screenshot, so the user
                    // still gets a share dialog.
                    captureAndShare();
                }

                @Override
                public void onNext(DownloadHelper.ProgressInfo progressInfo) {

                }
            });
        }
    }

    /**
     * Opens the share dialog from SettingService. shareImagePath feeds the primary content and
     * wxImagePath the secondary content. A non-empty largeImagePath switches to an image-only
     * dialog. Each share outcome is reported back to the page through a JavaScript call.
     */
    private void share(String url, String title, String text, String shareImagePath, String wxImagePath, String largeImagePath, String topic) {
        SettingService settingService = ProviderRegistry.getSetting();
        // Without a registered SettingService nothing is shown and the call is dropped.
        if (null == settingService) return;
        ShareDialog2 shareDialog = settingService.createSettingPage(this, webView);
        // 分享图片数据时不显示标题和底部栏
        if (!TextUtils.isEmpty(largeImagePath)) {

            // An image share uses a different flag set and hides the divider. The flag values are
            // passed on unchanged.
            shareDialog.applyShowFlags(160);
            shareDialog.setDriverVisible(false);
        } else {
            shareDialog.applyShowFlags(142);
        }

        configureShareDialog(shareDialog, title);
        // Secondary content keeps the plain description. Primary content instead embeds url and
        // title in its text (built below).
        ShareDialog2.ShareContent shareParams = new ShareDialog2.ShareContent(title, text, wxImagePath, url);
        shareParams.topic = topic;
        shareDialog.setSecondaryShareContent(shareParams);

        final String wxSharText = String.format("%s《%s》%s", url, title, text);
        shareDialog.setShareCallback(new ShareDialog2.ShareCallback() {
            @Override
            public void onShareResult(SHARE_MEDIA share_media, String result) {
                String platform = null;

                // Only the WEIXIN, WEIXIN_CIRCLE, QQ and SINA targets get a name. For any other
                // target, platform stays null and is formatted as the text "null".
                if (SHARE_MEDIA.WEIXIN.equals(share_media) || SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
                    platform = "wxFriend";
                } else if (SHARE_MEDIA.QQ.equals(share_media)) {
                    platform = "qq";
                } else if (SHARE_MEDIA.SINA.equals(share_media)) {
                    platform = "weibo";
                }

                // Example: a QQ share with result "ok" runs javascript:triggerShare('qq','ok') in
                // the page.
                String script = String.format("javascript:triggerShare('%s','%s')", platform, result);
                webView.loadUrl(script);
                SensorsDataAutoTrackHelper.loadUrl2(webView, script);
            }

            @Override
            public void onShareEvent(String share_media, String msg) {

            }
        });
        ShareDialog2.ShareContent primary = new ShareDialog2.ShareContent(title, wxSharText, shareImagePath, url);
        primary.imageData = largeImagePath;
        primary.topic = topic;
        shareDialog.showShareDialog(primary);
    }

    /**
     * Adds analytics content fields to the share dialog according to where the page was opened
     * from. With no source set, the dialog is left untouched.
     */
    private void configureShareDialog(ShareDialog2 shareDialog, String title) {

        if (TextUtils.isEmpty(fromActivity)) return;

        // The page title is checked before the source name, so a certificate page is tagged as
        // such whichever page opened it.
        if (getTitleView().getText() != null && "完赛证书".equals(getTitleView().getText().toString())) {
            shareDialog.setContentType("完赛证书链接");
            shareDialog.setContentId(contentId);
            shareDialog.setContentTitle(contentTitle);
        } else if ("OlMarathonAdapterV2".equals(fromActivity)) {
            shareDialog.setContentType("线上马链接");
            shareDialog.setContentTitle(contentTitle);
            shareDialog.setContentId(contentId);
        } else if ("RunningEventActivity".equals(fromActivity)) {
            shareDialog.setContentType("活动链接");
            shareDialog.setContentTitle(contentTitle);
            shareDialog.setContentId(contentId);
        } else if ("WeeklyReportActivity".equals(fromActivity)) {
            shareDialog.setContentType("悦跑周报链接");
        }
    }

    @SuppressWarnings("deprecation")
    private void syncCookies() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        try {
            // Guests get no session cookie. Only the version cookie is written for them.
            if (!LoginUserHolder.isGuest()) {
                String cookieValue = "sid=" + LoginUserHolder.getInstance().getSid() + "&uid=" +
                        LoginUserHolder.getInstance().getUid();
                // The pair is URL-encoded and then lowercased. For example "sid=AB&uid=7" becomes
                // "sid%3dab%26uid%3d7", and the sid itself is lowercased too.
                cookieValue = URLEncoder.encode(cookieValue, "utf-8");
                cookieManager.setCookie("pacer.example", "ypcookie=" + cookieValue.toLowerCase() + "; domain=pacer.example");
            }
            String ver = SystemUtils.getVersionName();
            ver = "android" + ver.substring(0, ver.indexOf(".", 3) + 2);
            cookieManager.setCookie("pacer.example", "app_version=" + ver + "; domain=pacer.example");
        } catch (Exception e) {
        }
        // Flushes cookies through the legacy sync manager, which older platform versions need for
        // the WebView to see them.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Prepares the recorder with the screen density and a size limited to 1080 by 1920. A
     * 1440x3040 screen records at 1080x1920. It must run before startRecord and before the capture
     * result, since both read these fields.
     */
    private void initRecordConfig() {
        recorder = new ScreenRecorder();
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = Math.min(displayMetrics.widthPixels, 1080);
        screenHeight = Math.min(displayMetrics.heightPixels, 1920);
        recorder.setScreenParamsWithAudio(screenWidth, screenHeight, displayMetrics.densityDpi, false);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void startRecord() {
        if (null == recorder) return;

        if (recorder.isRecording()) {
            stopRecord();
        } else {
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            if (mediaProjectionManager != null) {
                Intent permissionIntent = mediaProjectionManager.createScreenCaptureIntent();
                startActivityForResult(permissionIntent, REQUEST_CODE_SCREEN_RECORD);
            }
        }

    }

    /**
     * 下载图片并保存到相册
     */
    private void saveImage(String imageUrl, File file) {
        DownloadHelper.downloadWithProgress(imageUrl, file, false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<DownloadHelper.ProgressInfo>() {
            @Override
            public void onCompleted() {
                ImageUtilsV2.scanMediaFile(file.getPath());
                showToast(R.string.save2album);
            }

            @Override
            public void onError(Throwable e) {
                showToast(getString(R.string.webview_download_fail) + " " + e.getMessage());
            }

            @Override
            public void onNext(DownloadHelper.ProgressInfo progressInfo) {

            }
        });
    }

    @Override
    public void stopRecord() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent stopIntent = new Intent(this, RecordReplayService.class);
            stopService(stopIntent);
        }
        if (null != recorder && recorder.isRecording()) {
            recorder.stopRecording(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CODE_PAY) {

                if (intent != null) {
                    // 跳入支付页面并成功支付，需设置flag，当点击Back按钮时，不能返回上一个wap页

                    String url = intent.getStringExtra("url");
                    if (!TextUtils.isEmpty(url)) {
                        // Either marker sets paySuccess, which blocks back navigation to earlier
                        // pay pages. The match marker is also removed from the URL before loading,
                        // so "…&is_match_pay" loads as "…&".
                        if (url.contains("paySuccessUrl")) {
                            paySuccess = true;
                        }
                        if (url.contains("is_match_pay")) {
                            paySuccess = true;
                            matchPay = true;
                            url = url.replace("is_match_pay", "");
                        }
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                        // Reads the title of the page shown before the new URL loads, since
                        // loadUrl has only just started.
                        updateTitle(webView.getTitle());
                        pageTitle = webView.getTitle();
                        this.url = url;
                    }
                }

                // A successful pay result returns here, so the cancel and file-chooser checks
                // below are skipped.
                return;
            } else if (requestCode == REQUEST_CODE_SCREEN_RECORD) {
                //开始录屏
                webView.loadUrl("javascript:didStartScreenRecord()");
                SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:didStartScreenRecord()");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // From Android Q, capture runs in a foreground service, which receives the
                    // consent result and the capture parameters. Earlier versions build the
                    // MediaProjection here and record in process.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Intent replayIntent = new Intent(this, RecordReplayService.class);
                        replayIntent.putExtra("code", resultCode);
                        replayIntent.putExtra("data", intent);
                        replayIntent.putExtra("densityDpi", displayMetrics.densityDpi);
                        replayIntent.putExtra("width", screenWidth);
                        replayIntent.putExtra("height", screenHeight);
                        replayIntent.putExtra("target", "UnityPlayer");
                        replayIntent.putExtra("recordAudio", false);
                        startForegroundService(replayIntent);
                    } else {
                        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                        MediaProjection mediaProjection;
                        if (mediaProjectionManager != null) {
                            mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, intent);
                            recorder.setProjection(mediaProjection);

                            recorder.setScreenParamsWithAudio(screenWidth, screenHeight, displayMetrics.densityDpi, false);
                            recorder.startRecording();
                        }
                    }
                }
            }
        }

        // A cancelled pay page reloads the current page, so it reflects the unpaid state.
        if (requestCode == REQUEST_CODE_PAY && resultCode == RESULT_CANCELED) {
            webView.reload();
            return;
        }
        // Reached for every result code. A cancelled or empty pick gives a null Uri, which is
        // still delivered, so the page is not left waiting.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (uploadMessage == null && uploadMessageArray == null)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

            if (result != null) {
                // When both callbacks are set, the multi-file callback is preferred and receives a
                // single-element array.
                if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(new Uri[]{result});
                    uploadMessageArray = null;
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            } else {
                if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(null);
                    uploadMessageArray = null;
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack() && !paySuccess) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void updateTitle(CharSequence title) {
        if (webViewTitle != null) {
            title = webViewTitle;
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setTitle(title);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setTitle(title);
        }
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
                Toast.makeText(this, "需要您的存储权限进行视频的保存", Toast.LENGTH_SHORT).show();
            } else if (requestCode == REQUEST_CODE_RECORD_PERMISSION) {
                Toast.makeText(this, "需要您的录制权限进行视频的录制", Toast.LENGTH_SHORT).show();
            }
        } else if (grantResults.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both permissions must be granted, or nothing starts, even if this request granted
            // one of them.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                return;

            //切换录屏状态
            if (null == recorder) return;

            if (recorder.isRecording()) {
                stopRecord();
            } else {
                MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                if (mediaProjectionManager != null) {
                    Intent permissionIntent = mediaProjectionManager.createScreenCaptureIntent();
                    startActivityForResult(permissionIntent, REQUEST_CODE_SCREEN_RECORD);
                }
            }
        }

    }

    /**
     * Loads the start content. Inline HTML is used when only form is set. Two fixed addresses load
     * through an auto-submitting POST page. Any other URL is normalised, loaded and handed to the
     * bridge.
     */
    public void loadInitialUrl() {
        // A set url always wins over form. An empty but non-null url loads nothing.
        if (null != form && null == url) {
            webView.loadData(form, "text/html", "UTF-8");
            SensorsDataAutoTrackHelper.loadData2(webView, form, "text/html", "UTF-8");
        } else if (!TextUtils.isEmpty(url)) {
            url = normalizeUrl(url);
            String msg = "webView跳转 url=" + url;

            // These two pages get the uid by POST through buildPostHtml rather than a plain GET.
            if (url.equals("http://wap.pacer.example/year2014.aspx")) {
                webView.loadData(buildPostHtml(url), "text/html", "UTF-8");
                SensorsDataAutoTrackHelper.loadData2(webView, buildPostHtml(url), "text/html", "UTF-8");
            } else if (url.equals("http://wap.pacer.example/CrewRecruit.aspx")) {
                webView.loadData(buildPostHtml(url), "text/html", "UTF-8");
                SensorsDataAutoTrackHelper.loadData2(webView, buildPostHtml(url), "text/html", "UTF-8");
            } else {
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                // Only the direct-load branch tells the bridge the page URL.
                shareJsInterface.setUrl(url);
            }
        }
    }

    public int getLayoutId() {
        return R.layout.activity_web_view_v2;
    }

    public RelativeLayout getWebViewContainer() {
        return (RelativeLayout) findViewById(R.id.layout_webView);
    }

    @Override
    public void loginWithJd(final String paramsJson) {
        JDAuthHelper.Companion.getInstance().login(this, new JDAuthListener() {
            @Override
            public void onError(JSONObject jsonObject) {
                showToast(jsonObject.optString("errMsg"));
                Toast.makeText(WebViewActivity.this, "onError:" + jsonObject, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // paramsJson must be valid JSON. A parse error is only logged, and no bind or
                    // progress dialog happens.
                    final JSONObject params = new JSONObject(paramsJson);
                    String code = jsonObject.optString("accCode");
                    OpenViewModel openViewModel = new ViewModelProvider(WebViewActivity.this).get(OpenViewModel.class);
                    // The observer is added only when none is active. Later logins then reuse the
                    // first observer, along with the params it captured.
                    if (!openViewModel.getBindResult().hasActiveObservers())
                        openViewModel.getBindResult().observe(WebViewActivity.this, result -> handleLoginResult(params, result));
                    showProgressDialog("绑定中...");
                    openViewModel.bindJdAccount(code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            private void handleLoginResult(JSONObject params, Result2 result) {
                dismissProgressDialog();
                if (result instanceof Result2.Success) {
                    url = params.optString("url") +
                            "?marathonId=" + params.optString("marathonId") +
                            "&isCooperative=" + params.optString("isCooperative") +
                            "&raceTypes=" + params.optString("raceTypes") +
                            "&salesRuleId=" + params.optInt("salesRuleId") +
                            "&ret=0";
                    showToast((String) ((Result2.Success) result).getData());
                } else if (result instanceof Result2.Error) {
                    url = params.optString("url") +
                            "?marathonId=" + params.optString("marathonId") +
                            "&isCooperative=" + params.optString("isCooperative") +
                            "&raceTypes=" + params.optString("raceTypes") +
                            "&salesRuleId=" + params.optInt("salesRuleId") +
                            "&ret=-1"; // 绑定异常
                    showToast(((Result2.Error) result).getData().getMessage());
                }
                // If the result is neither Success nor Error, url keeps its previous value and
                // that page is loaded.
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                // The script forces a full reload of what the page shows.
                webView.loadUrl("javascript:window.location.reload(true)");
                SensorsDataAutoTrackHelper.loadUrl2(webView, "javascript:window.location.reload(true)");
            }
        });
    }

    /**
     * Returns true when a URL was taken over natively, so the WebView must not load it. The checks
     * run in order: app router, profile links, APK download, article links, the app scheme, and
     * blocked URLs. A router exception only shows a toast, and the later checks still run.
     */
    public boolean handleUrl(String url) {
        try {
            // Routing uses the sanitised form. The later checks use the sanitised url as well.
            url = UrlRouter.sanitizeUrl(url);
            // 路由处理，内部外部Activity
            if (UrlRouter.routeUrl(this, url)) {
                Uri uri = Uri.parse(url);
                // 如果参数 priradex_dismiss=1 或者 priradex_extra 嵌套了 priradex_dismiss=1 参数，则关闭webview。
                boolean dismiss = "1".equals(uri.getQueryParameter("priradex_dismiss"))
                        || (uri.getQueryParameter("priradex_extra") != null
                        && "1".equals(Uri.parse(uri.getQueryParameter("priradex_extra"))
                        .getQueryParameter("priradex_dismiss")));
                if (dismiss) {
                    finish();
                    return true;
                }

                //路由跳转作为webView的url跳转出现，则认为是页面跳转到其他的页面
                pendingReload = true;
                // pendingReload stays true until onResume, which then reloads the page if
                // reloadOnResume allows it.
                return true;
            }
        } catch (Exception e) {
            Toast.makeText(this, R.string.webview_cannot_open, Toast.LENGTH_SHORT).show();
        }

        // Opens the user profile for the numeric id. The id is read from index 30 up to the first
        // non-digit, so a tail of "123?x" gives 123. A missing or zero id still consumes the link.
        if (url.contains("http://wap.pacer.example/user_")) {
            int uid = 0;
            try {
                uid = Integer.parseInt(url.substring(30).split("[^0-9]", 2)[0]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (uid > 0) {
                new UserOnClickListener(uid).onClick(getWindow().getDecorView());
            }
            return true;
        }
        // An APK download link opens the app market instead of downloading.
        if (url.endsWith("priradex.apk")) {
            MarketLauncher.openMarket(this);
            return true;
        }
        if (url.contains("media.pacer.example/article/")) {
            // The id runs from the last slash to the last dot, or to the end of the string when
            // that dot comes before the slash. "…/article/1234.html" and "…/article/1234" both
            // give 1234.
            int idStart = url.lastIndexOf("/") + 1;
            int idEnd = url.lastIndexOf(".");
            String articleId = url.substring(idStart, idEnd >= idStart ? idEnd : url.length());
            GActivityCenter.TalkDetailActivity().articleId(Integer.parseInt(articleId)).start(this);
            return true;
        }

        // Any other URL in the app scheme that the router did not take is swallowed, not loaded.
        if (url.startsWith("priradex")) return true;

        if (isInterceptedUrl(url)) return true;

        return false;
    }

    @Override
    public void openSelectPay(String goodInfo) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(goodInfo);
            String str_price = jsonObject.getString("price");
            String str_type = jsonObject.getString("type");
            long price = Long.valueOf(str_price);
            int type = Integer.valueOf(str_type);
            jsonObject.put("price", price);
            jsonObject.put("type", type);

            GActivityCenter.SelectPayActivity()
                    .goodsDataJson(jsonObject.toString())
                    .startForResult(this, REQUEST_CODE_PAY);

        } catch (JSONException e) {
            e.printStackTrace();
            showToast("参数错误");
        }
    }

    /**
     * Delegates to BaseHttpRouterInterceptor's block list, so the WebView and the HTTP router
     * share one rule.
     */
    public boolean isInterceptedUrl(String url) {
        return BaseHttpRouterInterceptor.isBlockedUrl(url);
    }

    @Override
    public void setReloadOnResume(boolean reload) {
        reloadOnResume = reload;
    }


    @Override
    public void requestPhotoPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!FuncPrivacyHelper.checkFuncPrivacyDialog(this, "func_photosave")) return;
            PriradexExtention.checkShowStoragePermissionDialog(this, this::onPhotoPermissionResult);
        }
    }

    @Override
    public void setShareCallbackEnabled(boolean shareCallbackEnabled) {
        this.shareCallbackEnabled = shareCallbackEnabled;
    }

    @Override
    public void openMemberCenter(String url) {
        GActivityCenter.MemberCenterActivity()
                .toUrl(url)
                .start(this);
        finish();
    }

    @Override
    public void shareFromJs() {
        String json = shareJsInterface.getShareData();
        if (json != null) {
            String title = null, desc = null, link = null, imgUrl = null, bigUrl = null, smallUrl = null, action = null, shareImage = null, previewImage = null;
            JSONArray feedImages = null;
            String topic = null;
            String imgData = null;
            try {
                JSONObject jsonObject = new JSONObject(json);
                title = jsonObject.optString("title");
                desc = jsonObject.optString("desc");
                link = jsonObject.optString("link");

                // The image URL on this host is rewritten from https to http before download.
                // Other hosts are unchanged.
                imgUrl = jsonObject.optString("imgUrl").replace("https://www.pacer.example", "http://www.pacer.example");

                bigUrl = jsonObject.optString("bigUrl");
                smallUrl = jsonObject.optString("smallUrl");
                action = jsonObject.optString("action");
                shareImage = jsonObject.optString("shareImage");
                previewImage = jsonObject.optString("previewImage");

                feedImages = jsonObject.optJSONArray("feedImages");
                imgData = jsonObject.optString("imgData");
                String tmp_topic = jsonObject.optString("topic");
                // optString returns the text "null" for a JSON null, so it is turned back into a
                // real null topic.
                if (tmp_topic.equals("null")) {
                    topic = null;
                } else {
                    topic = tmp_topic;
                }
            } catch (JSONException e) {
                showToast(R.string.webview_fail);
                return;
            }

            boolean shareImageUrl = true;
            // The shareImage action is checked before the source name, so it wins even for a
            // weekly report page. Missing images cancel the share without a fallback.
            if ("shareImage".equals(action)) {
                if (!TextUtils.isEmpty(shareImage) && !TextUtils.isEmpty(previewImage)) {
                    try {
                        final String finalShareImage = shareImage;
                        final String finalPreviewImage = previewImage;
                        // The image paths are resolved on a background executor, since toLocalPath
                        // may need to download or decode. The share page is started from that
                        // thread.
                        BackgroundExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                String shareImagePath = ImageSaver.toLocalPath(finalShareImage);
                                String previewImagePath = ImageSaver.toLocalPath(finalPreviewImage);
                                UrlParamsBuilder params = new UrlParamsBuilder()
                                        .putJson("images_json", Arrays.asList(new ImageParam[]{new ImageParam("", shareImagePath)}))
                                        .putJson("preview_images_json", Arrays.asList(new ImageParam[]{new ImageParam("", previewImagePath)}))
                                        .put("back_visibility", View.GONE)
                                        .put("title_visibility", View.GONE)
                                        .put("rightVisibility", View.VISIBLE)
                                        .put("analytics_event", "城市迷雾");
                                AnalyticsManager.appClick("城市迷雾-分享");
                                GRouter.getInstance()
                                        .startActivity(WebViewActivity.this, "priradex://share_images?" + params.build());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    shareImageUrl = false;
                } else {
                    shareImageUrl = false;
                }
            } else if ("WeeklyReport".equals(fromActivity)) {//周报
                // Both remote images must resolve to local paths, or nothing is shared. The
                // default share is skipped either way.
                if (!TextUtils.isEmpty(bigUrl) && !TextUtils.isEmpty(smallUrl)) {
                    String bigPath = ImageSaver.toLocalPath(bigUrl);
                    String smallPath = ImageSaver.toLocalPath(smallUrl);
                    if (!TextUtils.isEmpty(bigPath) && !TextUtils.isEmpty(smallPath)) {
                        shareImages(bigPath, smallPath);
                    }
                }
                shareImageUrl = false;
            } else if ("postfeed".equals(action)) {
                // Images that cannot be made local are left out. The editor opens only if at least
                // one image remains.
                if (null != feedImages && feedImages.length() > 0) {
                    List<FeedEditImage> list = new ArrayList<>();
                    try {
                        for (int i = 0; i < feedImages.length(); i++) {
                            String image = feedImages.getString(i);
                            String localPath = ImageSaver.toLocalPath(image);
                            if (!TextUtils.isEmpty(localPath)) {
                                list.add(new FeedEditImage(localPath, 11, true));
                            }
                        }
                        if (list.size() > 0) {
                            UrlParamsBuilder builder = new UrlParamsBuilder();
                            builder.put("image_list", JSON.toJSONString(list));
                            GRouter.getInstance()
                                    .startActivity(getContext(), "priradex://feed_editor?" + builder.build());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                shareImageUrl = false;
            } else if ("showImageShareDialog".equals(action)) {
                // imgData is used both as the local image source and as largeImagePath, which
                // switches share() to its image-only dialog.
                if (!TextUtils.isEmpty(imgData)) {
                    String localPath = ImageSaver.toLocalPath(imgData);
                    share("", "", "", localPath, localPath, imgData, topic);
                }
                shareImageUrl = false;
            }


            // Reached only when no branch above handled the share. The default share downloads
            // imgUrl, with the screenshot as its fallback.
            if (shareImageUrl) {
                downloadAndShare(title, desc, link, imgUrl, topic);
            }
        } else {
            captureAndShare();
        }
    }

    /**
     * Opens the image share page with the preview as the short picture, listed first, and the
     * background as the long picture.
     */
    private void shareImages(String backgroundPath, String previewPath) {
        ImageParam shortPictureParam = new ImageParam(R.string.share_short_picture, previewPath);
        ImageParam longPictureParam = new ImageParam(R.string.share_long_picture, backgroundPath);
        UrlParamsBuilder params = new UrlParamsBuilder()
                .putJson("images_json", Arrays.asList(new ImageParam[]{
                        shortPictureParam,
                        longPictureParam}))
                .put("analytics_event", "悦跑周报");
        AnalyticsManager.appClick("悦跑周报-分享");
        GRouter.getInstance()
                .startActivity(this, "priradex://share_images?" + params.build());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER || uploadMessageArray == null)
            return;
        Uri[] results = null;
        // Check that the response is a good one
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageArray.onReceiveValue(results);
        uploadMessageArray = null;
    }

    @Override
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
        supportInvalidateOptionsMenu();
    }

    @Override
    public void showVisitorLoginDialog() {
        VisitorCheckHelper.showLoginRequiredDialog(this, this::onVisitorCheckLogin);
    }

    /**
     * Hands any WebView download to the system as a view intent, so no download happens inside the
     * app. Empty URLs and devices with no handler are ignored.
     */
    public class FileDownloadListener implements DownloadListener {

        /**
         * Only this activity constructs it, in initWebView.
         */
        private FileDownloadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Allows free rotation for URLs that contain the configured landscape address and locks any
     * other URL to portrait. With no landscape address configured, or a null URL, the orientation
     * is left alone.
     */
    private void updateOrientation(String url) {
        if (url == null) {
            return;
        }
        String landscape_url = NotifyParams.getInstance().getFinalParamsOrDefault().landscape_url;
        if (!TextUtils.isEmpty(landscape_url)) {
            if (url.contains(landscape_url)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * The Unit return lets this be passed as a Kotlin function reference.
     */
    private Unit onVisitorCheckLogin(MaterialDialog dialog) {
        VisitorCheckHelper.openLoginPage(this);
        return Unit.INSTANCE;
    }

    /**
     * Stores the storage grant for this function and starts recording. A refusal does nothing.
     */
    private Unit onRecordPermissionResult(Boolean success) {
        if (success) {
            FuncPermissionHelper.setStorageGranted("func_h5activity", true);
            startRecord();
        }
        return Unit.INSTANCE;
    }

    /**
     * Result 1 stores the grant and records. Result 0 records only if a grant was stored before,
     * and otherwise shows the function permission dialog first. Any other value does nothing.
     */
    private Unit onPhotoPermissionResult(Integer permissionResult) {
        switch (permissionResult) {
            case 0:
                if (FuncPermissionHelper.isStorageGranted("func_h5activity")) {
                    startRecord();
                } else {
                    FuncPermissionHelper.showFuncPermissionDialog(this,
                            "func_h5activity",
                            "_storage",
                            this::onRecordPermissionResult);
                }
                break;
            case 1:
                FuncPermissionHelper.setStorageGranted("func_h5activity", true);
                startRecord();
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Decodes and saves the base64 image before looking at the permission result. A null file name
     * shows the failure toast in every path that reports at all.
     */
    private Unit onSaveImagePermissionResult(String result, Integer permissionResult) {
        // result is the full data:image URL from the long-pressed image.
        String fileName = ImageSaver.saveBase64Image(result);
        switch (permissionResult) {
            case 0:
                if (FuncPermissionHelper.isStorageGranted("func_h5activity")) {
                    if (null != fileName) {
                        showToast(R.string.save2album);
                    } else {
                        showToast(R.string.save_failed);
                    }
                } else {
                    FuncPermissionHelper.showFuncPermissionDialog(this,
                            "func_h5activity",
                            "_storage",
                            granted -> handleSaveResult(fileName, granted));
                }

                break;
            case 1:
                FuncPermissionHelper.setStorageGranted("func_h5activity", true);
                if (null != fileName) {
                    showToast(R.string.save2album);
                } else {
                    showToast(R.string.save_failed);
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Called from the function permission dialog. It stores the grant and reports the earlier save
     * result. A refusal shows nothing.
     */
    private Unit handleSaveResult(String fileName, Boolean success) {
        if (success) {
            FuncPermissionHelper.setStorageGranted("func_h5activity", true);
            if (null != fileName) {
                showToast(R.string.save2album);
            } else {
                showToast(R.string.save_failed);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateTitle(getTitle());
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateTitle(getTitle());
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The form extra is read directly, since it has no router field.
        form = getIntent().getStringExtra(KEY_FORM);
        // Fills every @RouterField field, including url, from the intent.
        GRouter.inject(this);
        // Paired with the unregister in onDestroy. It delivers location events to onOnceLocation.
        EventBus.getDefault().register(this);
        boolean landscape = getIntent().getBooleanExtra(KEY_SCREEN_ORIENTATION_LANDSCAPE, false);
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getLayoutId());
        // Needs openSource, so it must follow GRouter.inject.
        shareJsInterface.setOpenSource(openSource);

        if (landscape) getToolbar().setVisibility(View.GONE);

        // pageTitle starts as the app name, so a screenshot share before any page finishes still
        // has a title.
        webViewTitle = getIntent().getStringExtra(KEY_WEB_VIEW_TITLE);
        pageTitle = getString(R.string.app_name);
        updateTitle(getString(R.string.loading));

        initWebView();
        initHeader();
        initRecordConfig();
        // 进度条
        progressBar = findViewById(R.id.progressBar_webView);
        // Without a url, the method returns right after this and skips the loading, orientation,
        // mixed-content and toolbar setup below.
        progressBar.setProgress(0);
        // 初次加载绑定URL
        if (url == null) return;

        // Short links are expanded before any matching, so the checks see the final address.
        url = UrlUtils.expandUrl(url);

        // A start URL taken by a native route closes this page. A pay URL opens the pay page and
        // leaves the WebView empty. Anything else loads normally.
        if (handleUrl(url)) {
            finish();
        } else if (!handlePriradexPay(url)) {
            loadInitialUrl();
        }

        // Applies the landscape rule to the start URL as well as to later navigations.
        updateOrientation(url);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The toolbar back arrow closes the activity outright, unlike the back key, which walks
        // the page history.
        getToolbar().setNavigationOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        if (getToolbar().getNavigationIcon() != null) {
            getToolbar().getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        getTitleView().setTextColor(ResourceUtils.getColor(R.color.white));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //客服的申诉记录
        if (!TextUtils.isEmpty(fromActivity) && fromActivity.equals("home_me_qiyukf")) {
            MenuItem item = menu.add("appleal_list");
            item.setIcon(R.drawable.ico_custom_service_appeal_list);
            item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        if (showMore) {
            MenuItem item = menu.add("more");
            item.setIcon(topRightIconResId);
            item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(CharSequence title) {
        if (title.equals("more")) {
            onTopBarRightClick();
            return true;
        }
        if (title.equals("appleal_list")) {//申诉记录
            GActivityCenter.AppealedListActivity().start(this);
            return true;
        }
        return super.onOptionsItemSelected(title);
    }

    @Override
    public void onTopBarRightClick() {

        if (!TextUtils.isEmpty(url) && url.contains("u.pacer.example/apphelp")) {
            if(!isStartFromActivity("co.evterix.app.rong.activity.ConversationActivity")){
                GRouter.getInstance().activityBuilder("startCustomerServiceChat").start(this);
            }
            finish();
        } else if (!TextUtils.isEmpty(topRightJumpUrl)) {
            GRouter.getInstance().startActivity(this, topRightJumpUrl);
        } else {
            if (TextUtils.isEmpty(url)) return;

            if (!TextUtils.isEmpty(fromActivity) && "home_me_qiyukf".equals(fromActivity)) {
                GRouter.getInstance().activityBuilder("startCustomerServiceChat").start(this);
                return;
            }

            // Analytics is logged only for the two named sources. Other sources, and the race
            // list, go straight to sharing.
            if (!TextUtils.isEmpty(fromActivity) && !"MarathonRaceListActivity".equals(fromActivity)) {
                if ("OlMarathonAdapterV2".equals(fromActivity)) {
                    new AnalyticsManager
                            .Builder()
                            .buildTrack("线上马拉松列表-详情-分享");
                } else if ("RunningEventActivity".equals(fromActivity)) {
                    new AnalyticsManager
                            .Builder()
                            .buildTrack("活动列表-详情-分享");
                }
            }

            // 分享
            shareFromJs();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (reloadOnResume && pendingReload) {
            webView.reload();
        }
        pendingReload = false;

        // Cookies are rewritten before the WebView resumes, so requests from the resumed page see
        // the current login.
        syncCookies();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            webView.removeAllViews();
            webView.destroy();
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    //网页长按事件
    @Override
    public boolean onLongClick(View view) {
        // Returns false, which lets WebView handle the press, on the three policy pages or before
        // privacy consent. Only image hits get the save dialog and return true.
        if ("https://pacer.example/protocol.html".equals(url) || "https://www.pacer.example/privacy.html".equals(url) || "https://www.pacer.example/loginPolicy.html".equals(url)) {
            //长按协议不弹出提示
            return false;
        }
        // Image saving is offered only after the user has accepted privacy.
        if (!ProviderRegistry.getUser().isPrivacyAllowed(view.getContext())) {
            return false;
        }
        // The hit test describes what was under the last touch. For image types, getExtra holds
        // the image URL.
        WebView.HitTestResult result = webView.getHitTestResult();

        if (null != result) {
            int type = result.getType();

            if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                new MyMaterialDialog.Builder(getContext())
                        .title(R.string.webview_caution)
                        .content(R.string.webview_is_sure_save_image)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                String url = result.getExtra();
                                // The name is the image prefix plus the time in whole seconds and
                                // an extension from the URL. 5000123 ms with a .png URL gives
                                // prefix + "5000.png".
                                String name = AppConfig.getImagePrefix() + System.currentTimeMillis() / 1000 + (url.endsWith(".png") ? ".png" : ".jpg");

                                File file = new File(name);
                                // The privacy check runs on confirm, before any download or
                                // decode.
                                if (!FuncPrivacyHelper.checkFuncPrivacyDialog(WebViewActivity.this, "func_photosave")) return;
                                // Inline data URLs are decoded from base64 after a storage
                                // permission check. Remote URLs are downloaded into the file built
                                // above without that check.
                                if (url.startsWith("data:image")) {//this maybe a base64 url
                                    PriradexExtention.checkShowStoragePermissionDialog(WebViewActivity.this, i -> onSaveImagePermissionResult(url, i));
                                } else {
                                    saveImage(url, file);
                                }

                            }
                        })
                        .show();
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the main thread and forwards each location event to the page through the bridge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnceLocation(LocationHolder onceLocationEvent) {
        if (shareJsInterface != null) {
            shareJsInterface.pushLocation(onceLocationEvent.location);
        }
    }

    /**
     * Tracks page lifecycle for the title, progress bar and menu. It sends every navigation
     * through the same checks as the start URL, in a fixed order: geexek pay, routes, http pay,
     * blocked URLs, then web or external.
     */
    public class PageWebViewClient extends WebViewClient {

        /**
         * Clears pendingReload and enables the "more" menu. For http and https pages only, it
         * records the title and current url, so pages loaded as inline data keep the last web url.
         * It hides the progress bar.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            pendingReload = false;//禁止在finish或前往其他页面出现页面重新加载
            setShowMore(true);
            pageTitle = view.getTitle();
            if (null != url && url.startsWith("http")) {
                WebViewActivity.this.url = url;
            }
            if (TextUtils.isEmpty(pageTitle)) {
                updateTitle(view.getTitle());
            } else {
                updateTitle(pageTitle);
            }
            progressBar.setVisibility(View.GONE);
        }

        /**
         * Clears pendingReload and shows the progress bar for each new page.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            pendingReload = false;//禁止在finish或前往其他页面出现页面重新加载
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Keeps the default WebViewClient behaviour, which cancels a load that has a certificate
         * error.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Returning true keeps the WebView from loading the URL. The order decides which handler
         * wins: a pay URL that the router also matches goes to the pay page only when handleUrl
         * returns false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            pendingReload = false;
            url = UrlUtils.expandUrl(url);

            updateOrientation(url);

            // The geexek pay check runs before routing, so the app router never sees that scheme.
            if (handleGeexekPay(url)) {
                return true;
            }
            if (handleUrl(url)) {
                return true;
            }

            if (handlePriradexPay(url)) {
                return true;
            }

            //intercept url need blocked
            if (isInterceptedUrl(url)) return true;

            // Before letting WebView load an http or https link, it records the URL and hands it
            // to the bridge. The title read here still belongs to the page being left.
            if (url.startsWith("http")) {
                updateTitle(view.getTitle());
                pageTitle = view.getTitle();
                WebViewActivity.this.url = url;
                shareJsInterface.setUrl(url);
                return false;
            } else {
                // Non-web schemes are opened by another app. If none can handle the URL, it is
                // logged and still consumed.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_DEFAULT));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
    }
}
