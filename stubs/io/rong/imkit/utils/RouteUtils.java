// Stand-in for RongCloud IMKit's RouteUtils (io.rong.imkit.utils), which no registry serves.
package io.rong.imkit.utils;

import android.app.Activity;

import java.util.EnumMap;
import java.util.Map;

public class RouteUtils {
    public enum RongActivityType {
        ConversationListActivity, ConversationActivity
    }

    private static final Map<RongActivityType, Class<? extends Activity>> activities = new EnumMap<>(RongActivityType.class);

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        activities.put(type, activity);
    }

    /**
     * Gives null for a type that was never registered, and startPrivateChat then opens nothing.
     */
    public static Class<? extends Activity> getActivity(RongActivityType type) {
        return activities.get(type);
    }
}
