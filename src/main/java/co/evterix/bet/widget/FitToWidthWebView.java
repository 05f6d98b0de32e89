/*
 * A WebView that applies fit-to-width settings with zoom, scroll bars and touch input turned off,
 * and delegates image capture to a BetWebViewContainer child. ensureContainer must run before
 * captureBitmap, captureImageString or captureAfterPermission, since those go straight to
 * container. getInnerWebView instead returns null while no container exists. On detach it destroys
 * both itself and the container's WebView.
 */
package co.evterix.bet.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import app.rx.media.StoragePermissionRequester;

import rx.Observable;
import rx.functions.Func1;

public class FitToWidthWebView extends WebView {

    /**
     * Created once by ensureContainer and added as a child of this WebView; captures read the
     * container's own WebView, not this one.
     */
    public BetWebViewContainer container;

    public FitToWidthWebView(Context context) {
        super(context);
        initSettings();
    }

    public FitToWidthWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public FitToWidthWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FitToWidthWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initSettings();
    }

    public Bitmap captureBitmap() {
        return container.captureBitmap();
    }

    public String captureImageString() {
        return container.captureImageString();
    }

    public void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportMultipleWindows(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setInitialScale(1);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setBackgroundColor(Color.TRANSPARENT);
        setWebChromeClient(new WebChromeClient());

        setClickable(false);
        // Returning true consumes every touch, so the user cannot scroll, zoom or click the page.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public void ensureContainer(int width, int height) {
        // Once a container exists, later calls with other sizes are ignored, so the first width
        // and height stick.
        if (container == null) {
            container = new BetWebViewContainer(getContext());
            container.setWebViewSize(width, height);
            addView(container);
        }
    }

    public Observable<String> captureAfterPermission(final Activity activity) {
        // The capture runs inside map for each value the permission observable emits, on the
        // thread that emission arrives on.
        StoragePermissionRequester permissionRequester = new StoragePermissionRequester(activity);
        return permissionRequester.requestStoragePermission()
                .map(new Func1<Boolean, String>() {
                    @Override
                    public String call(Boolean isGrant) {
                        return captureImageString();
                    }
                });
    }


    public WebView getInnerWebView() {
        if (container == null) {
            return null;
        }
        return container.getWebView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // This view is destroyed before the container's WebView; the null check skips the
            // second destroy when ensureContainer never ran, and an exception from either call is
            // only printed.
            destroy();
            if (container != null) {
                container.getWebView().destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
