/*
 * Forwards touch events to a view after shifting them vertically by offsetY.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

public class TouchOffsetForwarder  {
    public View view;
    public int offsetY;

    public TouchOffsetForwarder(View view){
        this.view = view;
    }

    public boolean dispatchTouch(MotionEvent event) {
        // Shifts the caller's event in place, not a copy.
        event.offsetLocation(0, offsetY);
        return view.dispatchTouchEvent(event);
    }

    public void setOffsetY(int y){
        offsetY = y;
    }

}
