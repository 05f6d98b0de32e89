package app.links;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import app.util2.UrlParamsBuilder;

import java.util.List;

/**
 * 关于成就相关跳转
 */
public class BadgeLinks {
    /**
     * Values of the type query parameter: buildSharedBadgeUri passes TYPE_SHARED, and the other
     * overloads end with TYPE_NORMAL.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SHARED = 1;

    private BadgeLinks() {}

    public static Uri buildBadgeUri(int uid, @NonNull List<Integer> badgeIds) {
        return buildBadgeUriWithLevel(uid, badgeIds, 0);
    }

    public static Uri buildBadgeUriWithLevel(int uid, @NonNull List<Integer> badgeIds, int level) {
        return buildBadgeUriWithPosition(uid, badgeIds, level, 0);
    }

    public static Uri buildBadgeUriWithPosition(int uid, @NonNull List<Integer> badgeIds, int level, int position) {
        return buildBadgeUriWithType(uid, badgeIds, level, position, TYPE_NORMAL);
    }

    public static Uri buildBadgeUriWithType(int uid, @NonNull List<Integer> badgeIds, int level, int position, int type) {
        UrlParamsBuilder builder = new UrlParamsBuilder()
                .add("uid", uid)
                .add("position", position)
                .add("type", type);

        Gson gson = new Gson();
        // Gson writes the list as a JSON array, so ids 3 and 7 become the value [3,7] and an empty
        // list becomes [].
        builder.add("badgeIds", gson.toJson(badgeIds));

        return Uri.parse("priradex://badge_detail?" + builder.build());
    }

    public static Uri buildSharedBadgeUri(int uid, @NonNull List<Integer> badgeIds, int level) {
        return buildBadgeUriWithType(uid, badgeIds, level, 0, TYPE_SHARED);
    }
}
