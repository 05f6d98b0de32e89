/*
 * Feeds each touch event into an Android GestureDetector that calls back into the inner listener.
 * The listener's onDown clears a shared flag and its onFling sets it, so isFlung reflects the
 * current gesture only after its events have reached onTouch in order.
 */
package app.home.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tracks whether the gesture that started with the last ACTION_DOWN was a fling.
 */
public class FlingGestureDetector {
    public GestureDetector detector;
    public FlingListener listener = new FlingListener();

    public FlingGestureDetector(Context context) {
        detector = new GestureDetector(context, listener);
    }

    /**
     * Returns the detector's result, which is true only when a listener callback consumed the
     * event; SimpleOnGestureListener's onDown and onFling return false by default.
     */
    public boolean onTouch(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public boolean isFlung() {
        return listener.flung;
    }

    public class FlingListener extends GestureDetector.SimpleOnGestureListener {
        public boolean flung;

        /**
         * Private, so only the enclosing detector creates the listener that it shares with its
         * GestureDetector.
         */
        private FlingListener() {}

        @Override
        public boolean onDown(MotionEvent e) {
            flung = false;
            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            flung = true;
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
}
