/*
 * Shows or hides the soft keyboard through the input method service found from the view's context.
 * The activity and short variants both end in hideKeyboard(View), which hides by that view's
 * window token.
 */
package app.core.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view.
 */
public class KeyboardUtils {
    private static InputMethodManager manager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showKeyboard(View view) {
        // Focus comes first, so that the input method has a focused view to show the keyboard for.
        view.requestFocus();
        manager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        manager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard of the activity's window.
     */
    public static void hideKeyboard(Activity activity) {
        // The decor view is used because its window token is the activity window's own.
        hideKeyboard(activity.getWindow().getDecorView());
    }

    public static void hide(View view) {
        hideKeyboard(view);
    }
}
