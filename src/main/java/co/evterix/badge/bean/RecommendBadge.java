package co.evterix.badge.bean;

/**
 * A badge the badge wall recommends, as cached by RecommendBadgeCache.
 */
public class RecommendBadge {
    public int badgeId;
}
