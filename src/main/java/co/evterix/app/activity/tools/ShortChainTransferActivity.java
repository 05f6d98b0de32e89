/*
 * Resolves a short link in a WebView created in code. Navigations matching known direct-link
 * patterns are loaded in place, so their redirects are followed. The first navigation that does
 * not match is handed to the main web view screen, and this activity finishes. A 700 ms timer
 * shows a cancelable loading dialog unless a redirect or a main-frame error already happened, and
 * dismissing or cancelling the dialog finishes the activity. Before loading, a session cookie for
 * logged-in users and an app-version cookie are set for the site domain.
 */
package co.evterix.app.activity.tools;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.base.R;
import co.evterix.app.widget.PriradexWebView;

import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.core.LoginUserHolder;
import app.util2.SystemUtils;

import rx.android.schedulers.AndroidSchedulers;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

@RouterActivity
public class ShortChainTransferActivity extends AppCompactBaseActivity {
    private PriradexWebView webView;
    @RouterField
    public String url = "";
    /**
     * Set once, on the hand-off. After that every further navigation is swallowed.
     */
    public boolean redirected = false;
    private Subscription subscription;
    /**
     * Set only by the first main-frame load error. Together with redirected, it stops the loading
     * dialog from appearing.
     */
    public boolean loadFinished;

    /**
     * Plain substring matches anywhere in the URL, including its query. A null url throws.
     */
    public static boolean isDirectUrl(String url) {
        return url.contains("/app/openApp.html") || url.contains("/huodong-click") ||
                url.contains("url.sportsapp.example") || url.contains("/advert-click");
    }

    private void onLoadingDismissed(DialogInterface dialog) {
        finish();
    }

    private void onLoadingCancelled(DialogInterface dialog) {
        finish();
    }

    /**
     * The Long is the timer's tick value and is not used. The dialog is skipped once a redirect,
     * an error or finishing has happened.
     */
    private void showLoadingDialog(Long time) {
        if (redirected || loadFinished || isFinishing()) {
            return;
        }
        Dialog dialog = showProgressDialog(R.string.loading, true);
        if (dialog != null) {
            dialog.setOnDismissListener(this::onLoadingDismissed);
            dialog.setOnCancelListener(this::onLoadingCancelled);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GRouter.inject(this);
        webView = new PriradexWebView(this);

        // Fires once on the main thread after 700 ms. It is unsubscribed in onDestroy, so no
        // dialog appears after the activity is destroyed.
        subscription = Observable.timer(700, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showLoadingDialog);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Subresource errors are ignored, and only the first main-frame error shows the
                // toast and finishes.
                if (loadFinished || !request.isForMainFrame()) {
                    return;
                }
                loadFinished = true;
                showToast(R.string.network_weak_please_retry);
                finish();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                if (redirected) {
                    return true;
                }
                // Loading the URL by hand and returning true keeps direct-link hops inside this
                // WebView.
                if (isDirectUrl(requestUrl)) {
                    view.loadUrl(requestUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(view,requestUrl);
                    return true;
                }
                // Set before the hand-off starts, so navigations that fire while finishing are
                // swallowed.
                redirected = true;
                // 使用GRouter的WebViewActivity重定向
                GActivityCenter.WebViewActivity()
                        .putAll(getIntent().getExtras())
                        .put("url", requestUrl)
                        .put("NOT_CHECK_SHORT_URL", true)
                        .start(ShortChainTransferActivity.this);
                finish();
                return true;
            }
        });

        // set cookie
        CookieSyncManager.createInstance(ShortChainTransferActivity.this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        try {
            // Guests get no session cookie. The value is URL-encoded and then lowercased, so
            // sid=AB&uid=7 becomes sid%3dab%26uid%3d7, which lowercases the sid itself too.
            if (!LoginUserHolder.isGuest()) {
                String cookieValue = String.format("sid=%s&uid=%s",
                        LoginUserHolder.getInstance().getSid(),
                        LoginUserHolder.getInstance().getUid());
                cookieManager.setCookie("sportsapp.example",
                        "ypcookie=" + URLEncoder.encode(cookieValue, "utf-8").toLowerCase() +
                                "; domain=sportsapp.example");
            }
            String versionCode = SystemUtils.getVersionName();
            // Keeps everything up to one character after the first dot at index 3 or later.
            // "10.2.3" finds the dot at 4 and keeps "10.2.3", while "7.1" has no such dot, so -1+2
            // keeps only "7". An exception in either step skips the rest silently.
            cookieManager.setCookie("sportsapp.example",
                    "app_version=android" +
                            versionCode.substring(0, versionCode.indexOf(".", 3) + 2) +
                            "; domain=sportsapp.example");
        } catch (Exception ignored) {
        }

        // Cookies are flushed before the first request so that it carries them.
        CookieSyncManager.getInstance().sync();
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView,url);
    }

    @Override
    public void onDestroy() {
        // The timer is stopped first so the dialog cannot open during teardown.
        subscription.unsubscribe();
        try {
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
