/*
 * Caches two home recommendation lists as JSON strings in the "recom_badges" preference store
 * using fastjson: full badge details and recommendation entries. Each save overwrites the whole
 * stored string. Each read parses it back and returns an empty list when nothing is stored or
 * parsing throws.
 */
package app.badge.data;

import android.text.TextUtils;

import app.util2.PreferenceStore;

import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.badge.bean.BadgeV2;
import co.evterix.badge.bean.RecommendBadge;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class RecommendBadgeCache {

    public PreferenceStore prefs;

    public RecommendBadgeCache() {
        prefs = PreferenceStore.getInstance("recom_badges");
    }

    public List<BadgeV2> filterRecommendBadges(List<Integer> badgeIdList) {
        List<BadgeV2> recommendBadges = new ArrayList<>();
        for (BadgeV2 badge : getRecommendBadgeDetails()) {
            // The result keeps the order of the stored details, not the order of badgeIdList.
            if (badgeIdList.contains(badge.getBadgeId())) {
                recommendBadges.add(badge);
            }
        }
        return recommendBadges;
    }

    /**
     * 若没有数据，返回空的，不返回null
     */
    public List<BadgeV2> getRecommendBadgeDetails() {
        List<BadgeV2> result = new ArrayList<>();
        try {
            String jsonStr = prefs.getString("home_recommend_badge_detail_list", "");
            if (!TextUtils.isEmpty(jsonStr)) {
                // If parsing throws, result keeps its initial empty list.
                result = JSON.parseArray(jsonStr, BadgeV2.class);
            }
        } catch (Exception e) {
            // Exceptions go to RxJavaPluginUtils.handleError, while other throwables are dropped
            // without a trace.
            RxJavaPluginUtils.handleError(e);
        } catch (Throwable throwable) {}
        return result;
    }

    /**
     * 若没有数据，返回空的，不返回null
     */
    public List<RecommendBadge> getRecommendBadges() {
        List<RecommendBadge> result = new ArrayList<>();
        try {
            String jsonStr = prefs.getString("home_recommend_badge_list", "");
            if (!TextUtils.isEmpty(jsonStr)) {
                result = JSON.parseArray(jsonStr, RecommendBadge.class);
            }
        } catch (Exception e) {
            RxJavaPluginUtils.handleError(e);
        } catch (Throwable throwable) {}
        return result;
    }

    public void saveRecommendBadgeDetails(List<BadgeV2> recommendBadgeList) {
        String jsonStr = JSON.toJSONString(recommendBadgeList);
        // Replaces the previously stored detail list as a whole.
        prefs.putString("home_recommend_badge_detail_list", jsonStr);
    }

    public void saveRecommendBadges(List<RecommendBadge> recommendBadgeList) {
        String jsonStr = JSON.toJSONString(recommendBadgeList);
        // Replaces the previously stored recommendation list as a whole.
        prefs.putString("home_recommend_badge_list", jsonStr);
    }

}
