package co.evterix.solnolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Holds the open place's detail over the map. A touch that starts above the detail's title
 * (setTitleTop, in this view's coordinates) is not taken, so it reaches the map below.
 */
public class SolnoLioRelativeLayout extends RelativeLayout {
    private int titleTop;

    public SolnoLioRelativeLayout(Context context) {
        super(context);
    }

    public SolnoLioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleTop(int titleTop) {
        this.titleTop = titleTop;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getY() < titleTop) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
