/*
 * Each nested class is one event's property set, filled through put into an insertion-ordered map;
 * most are filled by their constructor, while SEARCH is filled through setters.
 * AnalyticsManager.Builder(AnalyticsProperty) copies that map into the event's JSON. Keys are the
 * snake_case names the events report. Values keep their Java types (int, boolean, float, long,
 * List) until the Builder puts them into JSON. A subclass can reuse a key set, as AD_IMPRESSIONS
 * does with AD_CLICK.
 */
package co.evterix.app.util.analytics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The properties of one analytics event, named as the events report them; handed to
 * AnalyticsManager.Builder, which tracks them with the event.
 */
public abstract class AnalyticsProperty {
    /**
     * LinkedHashMap keeps insertion order, so the Builder copies keys in constructor order.
     * Putting the same key again replaces its value but keeps its first position.
     */
    private final Map<String, Object> properties = new LinkedHashMap<>();

    /**
     * Null values are stored as given; the Builder later turns them into "".
     */
    protected void put(String key, Object value) {
        properties.put(key, value);
    }

    public Map<String, Object> getProperties() {
        // Returns the live map rather than a copy, so changes made through it show up in any
        // Builder built afterwards.
        return properties;
    }

    public static class AD_CLICK extends AnalyticsProperty {
        public AD_CLICK(String adId, String adType, String adTitle, int position, String pageName) {
            put("ad_id", adId);
            put("ad_type", adType);
            put("ad_title", adTitle);
            // The position argument is stored under the key ad_position, not position.
            put("ad_position", position);
            put("page_name", pageName);
        }
    }

    /**
     * Carries the same keys and values as AD_CLICK; only the class differs.
     */
    public static class AD_IMPRESSIONS extends AD_CLICK {
        public AD_IMPRESSIONS(String adId, String adType, String adTitle, int position, String pageName) {
            super(adId, adType, adTitle, position, pageName);
        }
    }

    public static class BETCLASS_CREATED extends AnalyticsProperty {
        public BETCLASS_CREATED(String title, boolean isPrivate, String startTime, int runNum, int period,
                                int runMeter, float singleAmount) {
            put("betclass_title", title);
            put("is_private", isPrivate);
            put("start_time", startTime);
            put("run_num", runNum);
            put("period", period);
            put("run_meter", runMeter);
            // Stored as a float; no rounding happens here.
            put("single_amount", singleAmount);
        }
    }

    public static class FAST_TRACK_CLICK extends AnalyticsProperty {
        public FAST_TRACK_CLICK(String pageName, int trackId, String trackName, String levelName, String status) {
            put("page_name", pageName);
            put("track_id", trackId);
            put("track_name", trackName);
            put("level_name", levelName);
            put("status", status);
        }
    }

    public static class FEED_DETAIL_CLICK extends AnalyticsProperty {
        public FEED_DETAIL_CLICK(long feedId, String pageName, String clickType) {
            // The feed id is kept as a long, so ids beyond the int range survive.
            put("feed_id", feedId);
            put("page_name", pageName);
            put("click_type", clickType);
        }
    }

    public static class FEED_RUNDATA_CLICK extends AnalyticsProperty {
        public FEED_RUNDATA_CLICK(String pageName, String clickType) {
            put("page_name", pageName);
            put("click_type", clickType);
        }
    }

    public static class FEED_TOPIC_CLICK extends AnalyticsProperty {
        public FEED_TOPIC_CLICK(String parentTopic, String topic) {
            put("parent_topic", parentTopic);
            put("topic", topic);
        }
    }

    public static class FOLLOW extends AnalyticsProperty {
        /**
         * The uid is an int here, while LIKE and the other classes pass ids as strings.
         */
        public FOLLOW(String pageName, int uid) {
            put("page_name", pageName);
            put("uid", uid);
        }
    }

    public static class GET_CODE extends AnalyticsProperty {
        public GET_CODE(String pageName, boolean isSuccess, String failReason) {
            put("page_name", pageName);
            put("is_success", isSuccess);
            put("fail_reason", failReason);
        }
    }

    public static class LIKE extends AnalyticsProperty {
        public LIKE(String contentType, String pageName, String contentId, String brandName, String shoeName) {
            put("content_type", contentType);
            put("page_name", pageName);
            put("content_id", contentId);
            put("brand_name", brandName);
            put("shoe_name", shoeName);
        }
    }

    public static class REGISTER_SPORTS extends AnalyticsProperty {
        public REGISTER_SPORTS(boolean isSkip, String sports, String frequency, String target, String elementName) {
            put("is_skip", isSkip);
            put("sports", sports);
            put("frequency", frequency);
            put("target", target);
            put("element_name", elementName);
        }
    }

    public static class SEARCH extends AnalyticsProperty {
        /**
         * SEARCH has no constructor arguments, so only the keys whose setters were called are
         * present. Calling a setter twice keeps the last value.
         */
        public void setSearch_source(String searchSource) { put("search_source", searchSource); }
        public void setSearch_content(String searchContent) { put("search_content", searchContent); }
        public void setSearch_position(String searchPosition) { put("search_position", searchPosition); }
        /**
         * The list is stored as given.
         */
        public void setResult_type(List<String> resultType) { put("result_type", resultType); }
        public void setIs_success(boolean isSuccess) { put("is_success", isSuccess); }
        public void setIs_result(boolean isResult) { put("is_result", isResult); }
    }

    public static class SHOE_COMMENT_CLICK extends AnalyticsProperty {
        public SHOE_COMMENT_CLICK(String pageName, String commentId, String brandName, String shoeName) {
            put("page_name", pageName);
            put("comment_id", commentId);
            put("brand_name", brandName);
            put("shoe_name", shoeName);
        }
    }

    public static class USERPORTRAIT_CLICK extends AnalyticsProperty {
        public USERPORTRAIT_CLICK(String pageName) {
            put("page_name", pageName);
        }

        /**
         * Calls the one-argument constructor first, so page_name comes before uid.
         */
        public USERPORTRAIT_CLICK(String pageName, int uid) {
            this(pageName);
            put("uid", uid);
        }
    }

    public static class VIEW_FEEDS extends AnalyticsProperty {
        public VIEW_FEEDS(String pageName, int feedCount) {
            put("page_name", pageName);
            // The feed count is an int and is sent as a number.
            put("feed_count", feedCount);
        }
    }
}
