package app.modules.solnolio.util;

import android.view.View;

/**
 * Fades the check-in map's views in and out (200 ms); a hidden view ends INVISIBLE.
 */
public class SolnoLioAnimUtils {
    private static final long DURATION = 200;

    public static void show(final View view) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    public static void hide(final View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> {
            view.setVisibility(View.INVISIBLE);
            view.setAlpha(1f);
        }).start();
    }
}
