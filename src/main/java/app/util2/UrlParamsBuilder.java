package app.util2;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the query part of a router link ("priradex://page?" + builder.build()): each value is
 * URL-encoded; putJson puts an object as its JSON text.
 */
public class UrlParamsBuilder {
    private final Map<String, String> params = new LinkedHashMap<>();

    public UrlParamsBuilder put(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public UrlParamsBuilder add(String key, Object value) {
        return put(key, value);
    }

    public UrlParamsBuilder param(String key, Object value) {
        return put(key, value);
    }

    public UrlParamsBuilder addParam(String key, Object value) {
        return put(key, value);
    }

    public UrlParamsBuilder append(String key, Object value) {
        return put(key, value);
    }

    public UrlParamsBuilder putJson(String key, Object value) {
        return put(key, new Gson().toJson(value));
    }

    public UrlParamsBuilder addJson(String key, Object value) {
        return putJson(key, value);
    }

    public UrlParamsBuilder addListParam(String key, Object value) {
        return putJson(key, value);
    }

    public String build() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return build();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
