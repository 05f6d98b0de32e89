/*
 * A SwipeRefreshLayout whose spinner uses the single colour resource priradex_red, which both
 * constructors set because the one-argument constructor passes through the two-argument one.
 */
package co.evterix.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's pull-to-refresh layout, in the app's colour.
 */
public class PriradexSwipeLayout extends SwipeRefreshLayout {

    public PriradexSwipeLayout(Context context) {
        this(context, null);
    }

    public PriradexSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(co.evterix.app.base.R.color.priradex_red);
    }
}
