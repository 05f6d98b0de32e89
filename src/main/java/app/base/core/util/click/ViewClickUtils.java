package app.base.core.util.click;

import android.view.View;

/**
 * Feedback on a tapped view: a like makes its button swell and settle back.
 */
public class ViewClickUtils {

    public static void animateLike(View view) {
        view.animate().cancel();
        view.setScaleX(1.3f);
        view.setScaleY(1.3f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }
}
