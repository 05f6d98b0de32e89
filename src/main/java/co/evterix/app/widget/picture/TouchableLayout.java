/*
 * Lets a frame layout be dragged by a single finger while reporting each touch step to an optional
 * listener. onTouchEvent claims every event, and once a finger goes down it stops the parent from
 * intercepting. On each move, it shifts the view's translation by how far the finger travelled in
 * screen coordinates since the last event. Lifting or cancelling ends the drag and gives
 * interception back to the parent. A non-last finger lifting also ends the drag, until the next
 * first touch.
 */
package co.evterix.app.widget.picture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.nineoldandroids.view.ViewHelper;

public class TouchableLayout extends FrameLayout {
    /**
     * Optional callback, checked for null before each call. It is told about down, move and up
     * events before the view moves.
     */
    public TouchableListener listener;
    /**
     * Last raw screen position, truncated to int. Screen coordinates stay fixed while the view
     * translates, unlike local ones, so the deltas stay correct as the view moves.
     */
    private int lastRawX;
    private int lastRawY;

    private int mode = MODE_NONE;

    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;

    public TouchableLayout(Context context) {
        super(context);
    }

    public TouchableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTranslation(float x, float y) {
        ViewHelper.setTranslationX(this, x);
        ViewHelper.setTranslationY(this, y);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventCode = event.getAction() & MotionEvent.ACTION_MASK;
        switch (eventCode) {
            /** 第一根手指按下  */
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onDown(this, event.getRawX(), event.getRawY());
                }
                // 禁止父布局拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                mode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onMove(this, event.getRawX(), event.getRawY());
                }
                if (mode == MODE_DRAG) {
                    // Adds the finger's travel since the last event to the current offset. For
                    // example, with translationX 10, lastRawX 100 and rawX 130.7, the new
                    // translationX is 10 + 130 - 100 = 40, and lastRawX becomes 130.
                    setTranslation(
                            getTranslationX() + (int)event.getRawX() - lastRawX,
                            getTranslationY() + (int)event.getRawY() - lastRawY);

                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                }
                break;
            /** 最后一根手指离开 */
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onUp(this, event.getRawX(), event.getRawY());
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                mode = MODE_NONE;
                break;
            /** 非最后一根手指离开 */
            case MotionEvent.ACTION_POINTER_UP:
                // Stops translating but leaves the parent blocked from intercepting. Later moves
                // still reach the listener until ACTION_UP or ACTION_CANCEL.
                mode = MODE_NONE;
                break;
        }

        // Returning true for ACTION_DOWN is what makes the later move and up events arrive here.
        return true;
    }

    public interface TouchableListener {
        void onDown(TouchableLayout view, float x, float y);

        void onMove(TouchableLayout view, float x, float y);

        void onUp(TouchableLayout view, float x, float y);
    }
}
