/*
 * Builds the property set for one feed "publish" analytics event and sends it through
 * AnalyticsManager under AnalyticsConstantV2.PUBLISH. The short entry point, trackFeedPublish,
 * forwards to trackPublishDetail and fills the theme, paster, topic and topic-type arguments
 * itself. trackPublishDetail turns nulls into zeros, empty strings or empty arrays, so each event
 * has the same keys whatever the caller passes.
 */
package app.core.feed.util.tracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import co.evterix.app.util.analytics.AnalyticsConstantV2;
import co.evterix.app.util.analytics.AnalyticsManager;

/**
 * The "publish" event of a posted feed: what it held, where it came from and where it was posted.
 */
public class FeedTracker {

    public static void trackFeedPublish(String memo, int visibleType, int type, String videoUrl, List<?> images,
                                        String country, String province, String city, String fromActivity) {
        // Null themes, pasters and topics become empty JSON arrays, and the topic type is sent as
        // an empty string.
        trackPublishDetail(memo, visibleType, type, videoUrl, images, country, province, city, null, fromActivity,
                null, null, "");
    }

    public static void trackPublishDetail(String memo, int visibleType, int type, String videoUrl, List<?> images,
                                          String country, String province, String city, List<String> themes,
                                          String fromActivity, List<String> pasters, List<String> topics, String topicType) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("feed_type", type);
            properties.put("visible_type", visibleType);
            // This is the memo's length in chars, not a count of words: "hi there" gives 8.
            properties.put("word_count", memo == null ? 0 : memo.length());
            // True only for a non-null, non-empty URL.
            properties.put("has_video", videoUrl != null && !videoUrl.isEmpty());
            properties.put("image_count", images == null ? 0 : images.size());
            properties.put("country", country == null ? "" : country);
            properties.put("province", province == null ? "" : province);
            properties.put("city", city == null ? "" : city);
            properties.put("from_activity", fromActivity == null ? "" : fromActivity);
            properties.put("themes", new JSONArray(themes == null ? java.util.Collections.emptyList() : themes));
            properties.put("pasters", new JSONArray(pasters == null ? java.util.Collections.emptyList() : pasters));
            properties.put("topics", new JSONArray(topics == null ? java.util.Collections.emptyList() : topics));
            // Unlike the other strings, the topic type is put as given, with no null default.
            properties.put("topic_type", topicType);
        } catch (JSONException ignored) {
        }
        // A JSONException ends the filling early, but the event is still sent with whatever keys
        // were put before it.
        AnalyticsManager.track(AnalyticsConstantV2.PUBLISH, properties);
    }
}
