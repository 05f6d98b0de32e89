package co.evterix.app.widget.swipeback;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The view pager that the tabbed screens declare in their layouts; its callers use it as a plain
 * ViewPager (adapter, current item, page listeners, offscreen limit).
 */
public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
