package app.runner.core.router.url;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.grouter.GRouter;

/**
 * Opens the app's own addresses (priradex://name?key=value, or a web address carrying one in
 * priradex_extra) on the screen they name, through the router.
 */
public class UrlRouter {

    public static String sanitizeUrl(String url) {
        return url == null ? null : url.trim();
    }

    /**
     * Returns true when the address named one of the app's screens and the router was asked to
     * open it; a plain web address is left to the caller.
     */
    public static boolean routeUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme != null && scheme.startsWith("http")) {
            String extra = uri.getQueryParameter("priradex_extra");
            if (extra == null || !extra.startsWith("priradex")) {
                return false;
            }
        } else if (!"priradex".equals(scheme)) {
            return false;
        }
        GRouter.getInstance().startActivity(context, url);
        return true;
    }
}
