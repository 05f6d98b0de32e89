package lib.app.base.util;

import android.util.Patterns;

/**
 * Checks of what the user typed.
 */
public class CheckUtil {
    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }
}
