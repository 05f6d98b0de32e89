/*
 * Hosts an external authorization page in a WebView and hands the result back to the calling
 * activity. onCreate reads the title and URL extras, configures the WebView and loads the page,
 * and a progress bar follows each page load. shouldOverrideUrlLoading watches for three callback
 * URL prefixes and pulls credentials out of the query string. For a match it returns them with
 * RESULT_OK and finishes; other URLs load normally. On destroy the WebView is hidden and torn down
 * after a delay.
 */
package co.evterix.app.watch.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.watch.R;
import co.evterix.app.widget.PriradexWebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class DeviceAuthWebActivity extends AppCompactBaseActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    /**
     * The page URL from the EXTRA_URL extra, loaded once in onCreate.
     */
    public String pageUrl;
    private PriradexWebView webView;
    private ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The layout must already be set; onCreate calls this after setContentView.
        webView = (PriradexWebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setGeolocationEnabled(true);
        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // webViewClient and webChromeClient are field initializers, so both exist before onCreate
        // runs and can be assigned here.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the screen only from the first
        // page.
        if (webView.canGoBack())
            webView.goBack();
        else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_v2);

        String titlestr = getIntent().getStringExtra(EXTRA_TITLE);
        pageUrl = getIntent().getStringExtra(EXTRA_URL);

        setTitle(titlestr);
        initWebView();

        webView.loadUrl(pageUrl);

        SensorsDataAutoTrackHelper.loadUrl2(webView, pageUrl);

        // progressBar is assigned after loadUrl is called; the WebView callbacks that use it are
        // delivered asynchronously.
        progressBar = (ProgressBar) findViewById(R.id.progressBar_webView);
        progressBar.setProgress(0);
    }

    @Override
    public void onDestroy() {
        // Zoom controls are switched off and the view hidden before super.onDestroy;
        // removeAllViews and destroy are posted 2000 ms later on this thread's Handler.
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setVisibility(View.GONE);
        super.onDestroy();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.removeAllViews();
                    webView.destroy();
                }
            }
        }, 2000);
    }

    @Override
    public void onTopBarRightClick() {
        super.onTopBarRightClick();
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels that load, so the page stops instead of proceeding past the
            // certificate problem.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The query is split on "&" and "=" by hand. For example, "?email=a%40b&userkey=k1"
            // gives email "a%40b", left encoded for DeviceAuthSuuntoPreviewActivity to decode, and
            // userkey "k1". A pair with no value or a second "=" does not split into two parts and
            // is skipped. With no "?", indexOf gives -1 and the whole URL is scanned. Both extras
            // are returned even when null.
            if (url.startsWith("http://suunto.sportsapp.example/suuntocallback")) {
                String params = url.substring(url.indexOf("?") + 1);
                String[] paraArr = params.split("&");
                String t = "获取认证信息：" + url;
                String email = null, userkey = null;
                for (String p : paraArr) {
                    String[] s = p.split("=");
                    if (s.length == 2) {
                        if ("email".equals(s[0])) {
                            email = s[1];
                        } else if ("userkey".equals(s[0])) {
                            userkey = s[1];
                        }
                        t += String.format("key:%s,value:%s", s[0], s[1]) + "\n";
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("email", email);
                intent.putExtra("userkey", userkey);
                setResult(RESULT_OK, intent);
                finish();
                // Returning true keeps the WebView from loading the callback URL itself.
                return true;
            } else if (url.startsWith("https://www.sportsapp.example/auth")) {
                String params = url.substring(url.indexOf("?") + 1);
                String[] paraArr = params.split("&");
                for (String p : paraArr) {
                    String[] s = p.split("=");
                    // The screen closes only when a "code" pair is found; otherwise control falls
                    // through and the WebView loads the URL.
                    if (s.length == 2 && "code".equals(s[0])) {
                        Intent intent = new Intent();
                        intent.putExtra("code", s[1]);
                        setResult(RESULT_OK, intent);
                        finish();
                        return true;
                    }
                }
            } else if (url.startsWith("https://www.runapp.example/auth/ezon")) {
                try {
                    // Uri decodes each query parameter and returns null for a missing one, so the
                    // result may carry null extras.
                    Uri uri = Uri.parse(url);
                    String code = uri.getQueryParameter("code");
                    String bindingId = uri.getQueryParameter("binding_id");
                    String userId = uri.getQueryParameter("user_id");
                    Intent intent = new Intent();
                    intent.putExtra("code", code);
                    intent.putExtra("binding_id", bindingId);
                    intent.putExtra("user_id", userId);
                    setResult(RESULT_OK, intent);
                    finish();
                    return true;
                } catch (Exception e) {
                    // A parse failure is reported, and the final return then leaves the URL to the
                    // WebView.
                    RxJavaPluginUtils.handleException(e);
                }
            }
            return false;
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar shows 10 points ahead of the reported progress, so 50 shows as 60.
            // ProgressBar clamps values above its maximum, and onPageFinished hides the bar
            // anyway.
            progressBar.setProgress(newProgress + 10);
        }
    };
}
