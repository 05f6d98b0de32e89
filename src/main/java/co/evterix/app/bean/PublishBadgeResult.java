package co.evterix.app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent badges of a user and how many badges the user has acquired in all.
 */
public class PublishBadgeResult {
    public int acquireNum;
    public List<PublishBadge> badges = new ArrayList<>();

    public int getAcquireNum() {
        return acquireNum;
    }

    public List<PublishBadge> getBadges() {
        return badges;
    }
}
