package app.core.base.util.view;

import android.view.View;

/** Scrolling helpers for lists. */
public final class ScrollUtils {

    private ScrollUtils() {
    }

    /** No glow or stretch at the ends of the list. */
    public static void disableOverScroll(View view) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
