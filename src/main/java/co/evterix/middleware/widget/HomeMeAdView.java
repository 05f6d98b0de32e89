package co.evterix.middleware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The "me" page's floating advert corner, which slides aside while the page scrolls
 * (AdScrollHelper). The page places it and puts nothing in it.
 */
public class HomeMeAdView extends FrameLayout {

    public HomeMeAdView(Context context) {
        super(context);
    }

    public HomeMeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
