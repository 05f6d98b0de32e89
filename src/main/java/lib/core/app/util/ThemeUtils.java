package lib.core.app.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads values of the screen's theme.
 */
public class ThemeUtils {

    /**
     * The colour the theme gives the attribute, or defaultColor where the theme has none.
     */
    public static int getAttrColorOrDefault(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId) : defaultColor;
    }
}
