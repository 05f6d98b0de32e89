/*
 * Gates both touch paths on one flag. When scanScroll is false, neither interception nor the
 * pager's own touch handling runs, so drags never turn pages, while setCurrentItem and other calls
 * from code still work.
 */
package co.evterix.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off (setScanScroll(false)); pages still change in code.
 */
public class CustomViewPager extends ViewPager {
    private boolean scanScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips super entirely while swiping is off, so the pager never starts a
        // drag.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}
