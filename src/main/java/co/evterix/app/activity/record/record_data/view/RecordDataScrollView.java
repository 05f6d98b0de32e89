/*
 * Adds an elastic over-scroll to a ScrollView. When the content is at the top and the finger drags
 * down, or at the bottom and it drags up, the whole view shifts by half the drag distance, and on
 * release a spring animation pulls translationY back to 0. Scroll position changes are forwarded
 * to an optional OnScrollChangedListener. A touch-down that lands above the content's second child
 * is refused, so this view takes no part in that gesture.
 */
package co.evterix.app.activity.record.record_data.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

public class RecordDataScrollView extends ScrollView {
    /**
     * A final position of 0 means the spring always returns translationY to rest.
     */
    private SpringAnimation springAnimation = new SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, 0);
    
    /**
     * Raw Y where the current edge drag began; 0 means unset, and it is recorded on the first MOVE
     * at an edge rather than on DOWN.
     */
    private float downY;
    private OnScrollChangedListener scrollListener;

    public RecordDataScrollView(Context context) {
        this(context, null);
    }

    public RecordDataScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordDataScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        // 滚动到顶部或底部的回弹效果
        SpringForce springForce = springAnimation.getSpring();
        // With a damping ratio below 1 the spring may overshoot slightly before it settles.
        springForce.setStiffness(1200f);
        springForce.setDampingRatio(0.8f);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        OnScrollChangedListener listener = this.scrollListener;
        if (listener != null) {
            listener.onScrolled(l, t, oldl, oldt);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        
        // 按下位置在内容的第二个子视图之上时，不处理此次触摸
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getChildCount() > 0) {
            // The first child must be a ViewGroup, or this cast fails.
            ViewGroup contentView = (ViewGroup) getChildAt(0);
            
            int headerCount = 1;
            // The second child's top is converted to view coordinates by subtracting scrollY.
            // Example: top 600 with scrollY 200 gives 400, so a press at y 350 returns false and
            // this view gets no further events of that gesture.
            if (contentView.getChildCount() > headerCount && ev.getY() < (contentView.getChildAt(headerCount).getTop() - getScrollY())) {
                return false;
            }
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 已顶部？
                if (getScrollY() <= 0) {
                    if (downY == 0) {
                        downY = ev.getRawY();
                    }

                    // Example: a drag that began at 300 with the finger now at 380 gives
                    // translationY 40; returning true keeps the ScrollView from scrolling
                    // meanwhile.
                    if (ev.getRawY() - downY >= 0) {
                        setTranslationY((ev.getRawY() - downY) / 2);
                        return true;

                    } else {
                        // Dragging back past the start point clears the start, stops any spring
                        // and resets the offset before normal scrolling resumes.
                        downY = 0;
                        springAnimation.cancel();
                        setTranslationY(0);
                        return super.onTouchEvent(ev);
                    }

                }
                // 已底部？
                else if (getScrollY() + getHeight() >= getChildAt(0).getMeasuredHeight()) {
                    if (downY == 0) {
                        downY = ev.getRawY();
                    }

                    if (ev.getRawY() - downY <= 0) {
                        setTranslationY((ev.getRawY() - downY) / 2);
                        return true;

                    } else {
                        downY = 0;
                        springAnimation.cancel();
                        setTranslationY(0);
                    }
                }
                
                return super.onTouchEvent(ev);

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The spring starts only when the view is offset, and downY is cleared either way
                // so the next edge drag measures from a fresh start.
                if (getTranslationY() != 0) {
                    springAnimation.start();
                }
                downY = 0;
                
                return super.onTouchEvent(ev);
        }

        return super.onTouchEvent(ev);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    public interface OnScrollChangedListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
