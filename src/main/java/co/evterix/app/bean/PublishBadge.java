package co.evterix.app.bean;

/**
 * A badge as shown on a user's page and in the recent-badge list; BadgePresenter makes it from a
 * BadgeV2 through Gson, so the fields carry BadgeV2's names.
 */
public class PublishBadge {
    public int badgeId;
    public int badgeIdType;
    public int number;
    public boolean isAcquire;
    public String imageUrl;
    public String imageurlGrey;

    public int getBadgeid() {
        return badgeId;
    }

    public int getBadgeIdType() {
        return badgeIdType;
    }

    public int getNumber() {
        return number;
    }

    public boolean isAcquire() {
        return isAcquire;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageurlGrey() {
        return imageurlGrey;
    }

    /** Continuous-week badges have badgeIdType 1, as BadgeV2.isWeekBadge. */
    public boolean isWeekBadge() {
        return badgeIdType == 1;
    }
}
