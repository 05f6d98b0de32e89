package co.evterix.app.model.helper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named values of one request, in the order they were put; toString gives them as a
 * URL-encoded query ("a=1&b=2").
 */
public class RequestParams {
    private final Map<String, String> values = new LinkedHashMap<>();
    private boolean forceMultipart;

    public RequestParams put(String key, Object value) {
        values.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public String get(String key) {
        return values.get(key);
    }

    public int size() {
        return values.size();
    }

    /** Sends the values as multipart/form-data rather than as a URL-encoded form. */
    public void setForceMultipartEntityContentType(boolean forceMultipart) {
        this.forceMultipart = forceMultipart;
    }

    public boolean isForceMultipartEntityContentType() {
        return forceMultipart;
    }

    public Map<String, String> getMap() {
        return values;
    }

    @Override
    public String toString() {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
