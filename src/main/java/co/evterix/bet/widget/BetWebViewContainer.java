/*
 * Hosts a WebView inflated from a layout, configures it for wide-page viewing with zoom, and can
 * render the page content into a bitmap or save it through ImageUtilsV2. Each constructor runs
 * initView, which inflates and binds mWebView before initWebSettings touches it. The capture
 * methods and setWebViewSize then work on that bound view, and detaching from the window destroys
 * it.
 */
package co.evterix.bet.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.bet.R;
import co.evterix.bet.R2;

public class BetWebViewContainer extends RelativeLayout {

    @BindView(R2.id.innerWebView)
    public WebView mWebView;

    public BetWebViewContainer(Context context) {
        super(context);
        initView();
    }

    public BetWebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BetWebViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BetWebViewContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public Bitmap captureBitmap() {
        // capturePicture records the whole page content, not only the visible area, so the bitmap
        // size follows the content size.
        Picture picture = mWebView.capturePicture();
        int width = picture.getWidth();
        int height = picture.getHeight();
        // A zero width or height returns null instead of calling createBitmap, which throws on
        // zero sizes.
        if (width > 0 && height > 0) {
            // RGB_565 uses two bytes per pixel and no alpha, so a 1080 by 4000 content picture
            // needs about 8.6 MB.
            Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bm);
            picture.draw(canvas);
            return bm;
        }
        return null;
    }

    public String captureImageString() {
        Bitmap bitmap = captureBitmap();
        if (bitmap != null) {
            return ImageUtilsV2.saveToDefaultFile(bitmap);
        }
        return null;
    }

    public void initView() {
        // Inflated with no parent, so the root gets no layout params from the XML and they are set
        // by hand before addView.
        View mRoot = LayoutInflater.from(getContext()).inflate(R.layout.view_scroll_webview, null);
        // The root is sized 1 by 1 pixel; the WebView inside it is sized separately through
        // setWebViewSize.
        LayoutParams params = new LayoutParams(1, 1);
        mRoot.setLayoutParams(params);
        addView(mRoot);
        // Binds mWebView from the inflated root; initWebSettings must run after this or mWebView
        // is still null.
        ButterKnife.bind(this, mRoot);
        initWebSettings();
    }

    public void initWebSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportMultipleWindows(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setInitialScale(1);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    public void setWebViewSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
        layoutParams.width = width;
        // For a nonzero width this equals height, e.g. 720 / 720 * 1280 = 1280; a width of 0 gives
        // NaN, which the int cast turns into 0.
        layoutParams.height = (int) ((float) width / width * height);
        mWebView.setLayoutParams(layoutParams);
    }

    public WebView getWebView(){
        return mWebView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // After destroy the WebView must not be used again, so this container should not be
            // reattached and reused; any exception is only printed.
            mWebView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
