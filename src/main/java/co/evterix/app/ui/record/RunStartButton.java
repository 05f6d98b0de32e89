/*
 * Circular progress button for run start/pause. It turns a touch into a click only when the finger
 * is lifted inside the button's on-screen bounds. Its label switches to the pause text while the
 * shared run record reports a started run.
 */
package co.evterix.app.ui.record;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import co.evterix.app.R;
import co.evterix.app.widget.CircleProgressButton;

import running.service.RunRecordFacade;

public class RunStartButton extends CircleProgressButton {
    private float touchX;
    private float touchY;

    public RunStartButton(Context context) {
        this(context, null);
    }

    public RunStartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private RunRecordFacade getRecordManager() {
        return RunRecordFacade.getInstance();
    }

    private void init() {
    }

    public void refreshText() {
        if (getRecordManager().isStarted()) {
            setText(R.string.pause);
        }
    }

    /**
     * Global visible rect captured at ACTION_DOWN and reused at ACTION_UP, so the hit test uses
     * the bounds the button had when the press began.
     */
    private Rect bounds = new Rect();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                getGlobalVisibleRect(bounds);
                touchX = event.getRawX();
                touchY = event.getRawY();
                v.setPressed(true);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                touchX = event.getRawX();
                touchY = event.getRawY();
            }
            break;
            case MotionEvent.ACTION_UP: {
                v.setPressed(false);
                // Uses the last DOWN or MOVE position with strict comparisons, so a release
                // exactly on an edge does not click.
                if (touchX > bounds.left && touchX < bounds.right //左上右下
                    && touchY > bounds.top && touchY < bounds.bottom)
                    v.performClick();
            }
            break;
        }
        // Returning true consumes every event, including actions not handled above.
        return true;
    }
}
