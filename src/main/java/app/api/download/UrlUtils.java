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
                || url.startsWith("about:") || url.startsWith("data:") || hasScheme(url)) {
            return url;
        }
        return "http://" + url;
    }

    private static boolean hasScheme(String url) {
        // "host:port" without a scheme (a dotted host or localhost) is not taken as one.
        return url.matches("(?s)[a-zA-Z][a-zA-Z0-9+.-]*:.*")
                && !url.matches("(?s)(localhost|[^:/]*\\.[^:/]*):\\d+([/?#].*)?");
    }
}
