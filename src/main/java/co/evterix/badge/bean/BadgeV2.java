/*
 * Holds one user's badge as public fields with a getter for each field except id. Two checks
 * classify the badge, one by its badgeId range and one by its badgeIdType, and toString gives a
 * short line for logs. The getters only read fields and the object does no checking of its own, so
 * every field keeps whatever the API or the table held.
 */
package co.evterix.badge.bean;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * One badge of one user, as the badge API sends it and as BadgeDao keeps it (one row a badge and
 * uid). Times are Unix seconds; an endtime of 0 means the badge never ends.
 */
@Table(name = "BadgeV2")
public class BadgeV2 {
    public int id;
    public int uid;
    public int badgeId;
    public int badgeIdType;
    public int type;
    public int secondType;
    public boolean isAcquire;
    public int number;
    public int maxContinuousWeek;
    public int createtime;
    public int starttime;
    public int endtime;
    public int publishtime;
    public String title;
    public String description;
    public String descriptionPre;
    public String imageUrl;
    public String imageurlGrey;
    public String iconUrl;
    public String btnText;
    public String btnUrl;
    public String btnTextPre;
    public String btnUrlPre;

    public int getUid() {
        return uid;
    }

    public int getBadgeId() {
        return badgeId;
    }

    public int getBadgeIdType() {
        return badgeIdType;
    }

    public int getType() {
        return type;
    }

    public int getSecondType() {
        return secondType;
    }

    /**
     * The getter keeps the field's own name, isAcquire, instead of a get or is prefix added to it.
     */
    public boolean isAcquire() {
        return isAcquire;
    }

    public int getNumber() {
        return number;
    }

    public int getMaxContinuousWeek() {
        return maxContinuousWeek;
    }

    public int getCreatetime() {
        return createtime;
    }

    public int getStarttime() {
        return starttime;
    }

    public int getEndtime() {
        return endtime;
    }

    public int getPublishtime() {
        return publishtime;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionPre() {
        return descriptionPre;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageurlGrey() {
        return imageurlGrey;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public String getBtnTextPre() {
        return btnTextPre;
    }

    public String getBtnUrlPre() {
        return btnUrlPre;
    }

    /** OL badges have ids from BadgeUtils.OL_MIN_ID to OL_MAX_ID; a series shares badgeId / 10. */
    public boolean isOLBadge() {
        // Both bounds are inclusive and written as literals: 10000 and 79999 pass, while 9999 and
        // 80000 do not.
        return badgeId >= 10000 && badgeId <= 79999;
    }

    /** Continuous-week badges have badgeIdType 1 (BadgeUtils.isWeekBadgeType). */
    public boolean isWeekBadge() {
        // Only the exact value 1 passes, so the field's default of 0, or any other value, means
        // the badge is not a week badge.
        return badgeIdType == 1;
    }

    @Override
    public String toString() {
        // Prints only uid, badgeId, title and isAcquire, with title in single quotes (a null title
        // prints as null inside them), and leaves the descriptions, times and URLs out.
        return "BadgeV2{uid=" + uid + ", badgeId=" + badgeId + ", title='" + title + "', isAcquire=" + isAcquire + '}';
    }
}
