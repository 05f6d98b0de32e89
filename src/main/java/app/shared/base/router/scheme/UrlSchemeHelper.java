package app.shared.base.router.scheme;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.grouter.GRouter;

/** Opens the app's own URLs (priradex://name?..., trailapp://...) through the router. */
public class UrlSchemeHelper {
    private static final String[] SCHEMES = {"priradex", "trailapp"};

    /** Whether the text was one of the app's URLs; if so, its screen was started. */
    public static boolean handleScheme(Activity activity, String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String scheme = Uri.parse(text).getScheme();
        for (String own : SCHEMES) {
            if (own.equalsIgnoreCase(scheme)) {
                GRouter.getInstance().startActivity(activity, text);
                return true;
            }
        }
        return false;
    }
}
