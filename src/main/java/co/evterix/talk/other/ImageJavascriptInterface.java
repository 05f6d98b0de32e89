package co.evterix.talk.other;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.grouter.GActivityCenter;

/**
 * The article page's "imagelistener": a tap on a picture of the article opens it in the picture
 * screen. addImageClickListener hooks every img of the page, reading the address from the given
 * attribute (the article keeps the original in ori_link while a placeholder shows).
 */
public class ImageJavascriptInterface {
    private final Context context;

    public ImageJavascriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String url) {
        GActivityCenter.ImageActivity().imageUrl(url).start(context);
    }

    public static void addImageClickListener(WebView webView, String attribute) {
        webView.loadUrl("javascript:(function(){var objs=document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<objs.length;i++){objs[i].onclick=function(){"
                + "window.imagelistener.openImage(this.getAttribute(\"" + attribute + "\"));}}})()");
    }
}
