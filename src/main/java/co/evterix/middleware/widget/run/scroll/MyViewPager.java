/*
 * Loop pager that reports single taps to a click listener through a GestureDetector instead of the
 * normal View click path, while every touch still reaches the pager's own handling.
 */
package co.evterix.middleware.widget.run.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.evterix.app.widget.swipeback.LoopViewPager;

public class MyViewPager extends LoopViewPager {

    public MyViewPager(@NonNull Context context) {
        this(context, null);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Read into a local once, so the null check and the call see the same listener.
                View.OnClickListener onClickListener = clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(MyViewPager.this);
                }
                return super.onSingleTapUp(e);
            }
        });
    }

    public GestureDetector gestureDetector;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first; its result is ignored and the pager's own return
        // value decides consumption.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public View.OnClickListener clickListener;

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickListener = l;
    }
}
