package app.api.download;

import android.text.TextUtils;

/**
 * Web addresses as the app opens them.
 */
public class UrlUtils {

    /**
     * An address given without a scheme ("www.example.org/page") gets "http://"; any other is
     * returned as it is.
     */
    public static String expandUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://") || url.startsWith("javascript:")
                || url.startsWith("about:") || url.startsWith("data:")) {
            return url;
        }
        return "http://" + url;
    }
}
