package app.share;

import android.widget.Toast;

import app.util2.AppContext;

/**
 * A short toast about a share's outcome.
 */
public class ShareToast {
    public static void showToast(String msg) {
        Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
