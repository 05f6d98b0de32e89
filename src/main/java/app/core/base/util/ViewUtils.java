package app.core.base.util;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Small helpers for views.
 */
public class ViewUtils {

    /** Gives a tappable view a pressed look: half transparent while a finger is down on it. */
    @SuppressLint("ClickableViewAccessibility")
    public static void setupView(View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.5f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            return false;
        });
    }
}
