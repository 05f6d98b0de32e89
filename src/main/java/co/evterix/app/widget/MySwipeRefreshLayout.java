package co.evterix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh layout of the list screens, whose pages sit in view pagers: it is the
 * skid-proof layout, which leaves horizontal drags to its children.
 */
public class MySwipeRefreshLayout extends SkidproofSwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
