/*
 * Turns event properties into JSONObjects and hands each event to every analytics backend, running
 * each call through that backend's execute. The backend list is built lazily on first use and
 * holds one SensorsAnalytics initialised with the app context. The static helpers map positional
 * arguments onto fixed key lists. Builder gathers keys one at a time or copies an
 * AnalyticsProperty, then tracks the event. Both paths turn null values into empty strings.
 */
package co.evterix.app.util.analytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppContext;

/**
 * Reports the app's events to its analytics (SensorsAnalytics), each on the analytics' own worker
 * thread. Builder collects an event's properties; the static methods report the common events of
 * AnalyticsConstantV2.
 */
public class AnalyticsManager {
    /**
     * Null until the first call to analytics(), and never cleared after that.
     */
    private static List<AbstractAnalytics> analytics;

    /**
     * Synchronized so that two threads arriving together on first use do not create and init two
     * backends.
     */
    private static synchronized List<AbstractAnalytics> analytics() {
        if (analytics == null) {
            analytics = new ArrayList<>();
            AbstractAnalytics sensors = new SensorsAnalytics();
            sensors.init(AppContext.getContext());
            analytics.add(sensors);
        }
        return analytics;
    }

    public static void track(String event, JSONObject properties) {
        for (AbstractAnalytics a : analytics()) {
            // The same JSONObject instance is handed to every backend.
            a.execute(() -> a.track(event, properties));
        }
    }

    private static JSONObject properties(String[] keys, Object... values) {
        JSONObject properties = new JSONObject();
        // Pairs keys with values by position and stops at the shorter array. Extra values are
        // dropped and missing ones leave their keys unset; for example, appClick("btn", "12") sets
        // only element_name and content_id.
        for (int i = 0; i < keys.length && i < values.length; i++) {
            try {
                // Null becomes "" because JSONObject.put with a null value removes the key instead
                // of storing it.
                properties.put(keys[i], values[i] == null ? "" : values[i]);
            } catch (JSONException ignored) {
            }
        }
        return properties;
    }

    /**
     * A click: the element's name, then in this order as given: content id, content title,
     * position, link and two more details.
     */
    public static void appClick(String elementName, Object... details) {
        // Prepends elementName so that the details line up with the keys from content_id onward.
        Object[] values = new Object[details.length + 1];
        values[0] = elementName;
        System.arraycopy(details, 0, values, 1, details.length);
        track(AnalyticsConstantV2.APP_CLICK, properties(new String[]{"element_name", "content_id", "content_title",
                "position", "jump_url", "extra1", "extra2"}, values));
    }

    public static void trackStayScrreen(String screenName, String title, String extra) {
        track(AnalyticsConstantV2.STAY_SCREEN, properties(new String[]{"screen_name", "title", "extra"}, screenName, title, extra));
    }

    public static void trackStayShare(String contentType, String contentId, String contentTitle, String target,
                                      boolean success, String source, String extra) {
        track(AnalyticsConstantV2.SHARE, properties(new String[]{"content_type", "content_id", "content_title", "share_target",
                "is_success", "share_source", "extra"}, contentType, contentId, contentTitle, target, success, source, extra));
    }

    public static void vipAdClick(String elementName, int position, int adType, String adTitle) {
        track(AnalyticsConstantV2.VIP_AD_CLICK, properties(new String[]{"element_name", "position", "ad_type", "ad_title"},
                elementName, position, adType, adTitle));
    }

    public static void vipClick(String elementName, String goodsTitle, String title) {
        track(AnalyticsConstantV2.VIP_CLICK, properties(new String[]{"element_name", "goods_title", "title"}, elementName, goodsTitle, title));
    }

    public static void vipOrder(String orderSn, Object expireTime) {
        // expireTime goes through String.valueOf, so a null expireTime is sent as "null" rather
        // than "".
        track(AnalyticsConstantV2.VIP_ORDER, properties(new String[]{"order_sn", "expire_time"}, orderSn, String.valueOf(expireTime)));
    }

    public static void vipGift(String title, Object toUid) {
        track(AnalyticsConstantV2.VIP_GIFT, properties(new String[]{"title", "to_uid"}, title, toUid));
    }

    public static void devMark(String mark) {
        track(AnalyticsConstantV2.DEV_MARK, properties(new String[]{"mark"}, mark));
    }

    /** The properties the analytics add to every event. */
    public static JSONObject getPresetProperties() {
        // Reads only the first backend, which analytics() always fills with the Sensors one.
        JSONObject preset = analytics().get(0).getPresetProperties();
        // Falls back to an empty object when the backend returns null.
        return preset != null ? preset : new JSONObject();
    }

    /** The date-time form the analytics take: yyyy-MM-dd HH:mm:ss. */
    public static String formatDateTime(long millis) {
        // A new formatter is built on each call and uses the device's default time zone; 0 millis
        // at UTC+8 gives 1970-01-01 08:00:00.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    public static class Builder {
        private final JSONObject properties = new JSONObject();

        public Builder() {
        }

        public Builder(AnalyticsProperty property) {
            // Copies the entries in the property's map order, going through property() so that
            // nulls become "".
            for (java.util.Map.Entry<String, Object> e : property.getProperties().entrySet()) {
                property(e.getKey(), e.getValue());
            }
        }

        public Builder property(String key, Object value) {
            try {
                properties.put(key, value == null ? "" : value);
            } catch (JSONException ignored) {
            }
            return this;
        }

        public void buildTrack(String event) {
            track(event, properties);
        }

        public void buildTrackV2(String event) {
            // Tracks exactly as buildTrack does.
            track(event, properties);
        }

        /**
         * Ignores the collected properties and sends only the uid to each backend through execute.
         */
        public void login(String uid) {
            for (AbstractAnalytics a : analytics()) {
                a.execute(() -> a.login(uid));
            }
        }

        public void trackInstallation(String channel) {
            for (AbstractAnalytics a : analytics()) {
                a.execute(() -> a.trackInstallation(channel));
            }
        }
    }
}
