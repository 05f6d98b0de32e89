package co.evterix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view, made in code or from a layout.
 */
public class PriradexWebView extends WebView {

    public PriradexWebView(Context context) {
        super(context);
    }

    public PriradexWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
