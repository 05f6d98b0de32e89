/*
 * Lays out one crew announcement the same way as the detail activity: publisher name, date and an
 * HTML body in a WebView. Its images are widened, then swapped for locally downloaded thumbnails
 * by injected JavaScript. A caller inflates it, calls setAnnounce with the announcement, and can
 * capture the scroll view as a bitmap with getBitmapByView. releaseWebView tears the WebView down
 * when the owner calls it.
 */
package co.evterix.crew.activity.announce;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.crew.R;
import co.evterix.crew.R2;
import co.evterix.crew.domain.crew.announce.CrewAnnounceV2;

import com.grouter.GActivityCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.module.base.widget.html.HtmlDocument;
import app.rx.SimpleSubscriber;
import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.TimeFormatter;
import app.util2.ActivityUtils;
import app.core.common.util.view.ViewBitmapUtils;

import java.io.File;
import java.util.List;

import org.jsoup.nodes.Element;

/**
 * 跑团公告（单条）View
 *
 */

public class CrewAnnounceDetailView extends RelativeLayout {

    @BindView(R2.id.tv_crew_announce_user)
    public TextView tv_crew_announce_user;
    @BindView(R2.id.tv_crew_announce_time)
    public TextView tv_crew_announce_time;
    @BindView(R2.id.webView)
    public WebView webView;

    /**
     * The root that getBitmapByView draws.
     */
    @BindView(R2.id.nested_scroll_view)
    public ScrollView scrollView;

    public CrewAnnounceDetailView(Context context) {
        this(context, null);
    }

    public CrewAnnounceDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view itself, then binds, so the fields are set before
     * setAnnounce runs.
     */
    public CrewAnnounceDetailView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        RelativeLayout.inflate(context, R.layout.view_single_crew_announce, this);
        ButterKnife.bind(this);
    }

    /**
     * Unlike the activity, this makes no follow-state request. The context argument is used only
     * for the image viewer's transition.
     */
    public void setAnnounce(final Context context, CrewAnnounceV2 mCrewAnnounce) {

        if (mCrewAnnounce == null) {
            return;
        }
        tv_crew_announce_time.setText(TimeFormatter.formatDate(mCrewAnnounce.getBoardTime(), "-"));
        tv_crew_announce_user.setText(mCrewAnnounce.getPublishName());

        if (webView != null) {
            // 启用javasript
            webView.getSettings().setJavaScriptEnabled(true);
            // The bridge is added before the announcement page loads, so script in that page can
            // call gotoImage.
            webView.loadUrl("about:blank");
            SensorsDataAutoTrackHelper.loadUrl2(webView, "about:blank");
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void gotoImage(String url) {
                    GActivityCenter.ImageActivity().imageUrl(url).start(webView.getContext());
                    ActivityUtils.overrideTransition(context);
                }
            }, "priradex");
        }

        String content = mCrewAnnounce.getContent();
        final HtmlDocument doc = new HtmlDocument(content);
        List<Element> imgs = doc.getImageElements();
        try {
            for (final Element img : imgs) {
                final String src = img.attr("src");
                if (src != null) {
                    // Each image downloads its own thumbnail; onNext repoints the matching image
                    // at the local file once it arrives.
                    ImageLoader.downloadFile(ImageUrlUtils.appendThumbVersion(src, "!/fw/1080/compress/true/rotate/auto/format/webp/quality/90")).subscribe(new SimpleSubscriber<File>() {
                        @Override
                        public void onNext(File file) {
                            if (file != null && file.exists()) {
                                // The original src and the file path are both escaped by
                                // toJsString before being spliced into the script.
                                String js = "javascript:(function(){" +
                                        "var objs = document.getElementsByTagName(\"img\"); " +
                                        "for(var i=0;i<objs.length;i++)  {" +
                                        "    var imgSrc = objs[i].getAttribute(\"src\");     " +
                                        "var ori_link = objs[i].getAttribute(\"src\");  " +
                                        "if(ori_link == " + toJsString(src) + "){" +
                                        "     objs[i].setAttribute(\"src\" , " + toJsString(file.getAbsolutePath()) + ");" +
                                        "}}})()";
                                // releaseWebView nulls the field, so results arriving after
                                // release are dropped.
                                if (webView != null) {
                                    webView.loadUrl(js);
                                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Images already at width 100% are skipped, and any other width, or none, becomes 100%.
        for (Element element : imgs) {
            //img是Element类型
            if (element.hasAttr("width")) {
                if (element.attr("width").equals("100%")) {
                    continue;
                }
            }
            element.attr("width", "100%");
        }
        doc.applyChanges();
        String html = doc.getHtml();
        // 启用javasript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Uses a narrow-columns layout, where the activity uses single-column.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webView.loadUrl("javascript:document.body.style.setProperty(\"color\", \"white\");");
                SensorsDataAutoTrackHelper.loadUrl2(webView,
                        "javascript:document.body.style.setProperty(\"color\", \"white\");");
            }
        });
        // Relative references resolve against the app's assets; the analytics helper gets the same
        // load arguments.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, "file:///android_asset/", html, "text/html", "UTF-8",
                null);

    }

    private static String toJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c < 128 && Character.isLetterOrDigit(c)) || c == '/' || c == '.' || c == '_' || c == '-' || c == ':') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        sb.append('"');
        return sb.toString();
    }

    /**
     * Loads an empty page, clears history, detaches the WebView from its parent, destroys it and
     * nulls the field. An exception is printed and leaves the rest undone; once the field is null,
     * further calls do nothing.
     */
    public void releaseWebView() {
        if (webView != null) {
            try {
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, "", "text/html", "utf-8", null);
                webView.clearHistory();

                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.removeAllViews();
                webView.destroyDrawingCache();
                webView.destroy();
                webView = null;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the bitmap that the helper builds from the bound scroll view.
     */
    public Bitmap getBitmapByView() {
        return ViewBitmapUtils.toBitmap(scrollView);
    }
}
