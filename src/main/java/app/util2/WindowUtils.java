package app.util2;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes of the window's system bars.
 */
public class WindowUtils {

    /**
     * The status bar's height in pixels, from the system's dimension; 0 when it has none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
