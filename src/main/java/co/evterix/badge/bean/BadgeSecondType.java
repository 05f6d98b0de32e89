package co.evterix.badge.bean;

/**
 * A second-level badge category (one series on the badge wall), filed under the first-level
 * category firstType.
 */
public class BadgeSecondType {
    public int secondType;
    public int firstType;
    public int sortNo;
    public String secondTypeName;
    public String iconUrl;

    public int getSecondType() {
        return secondType;
    }

    public int getFirstType() {
        return firstType;
    }

    public int getSortNo() {
        return sortNo;
    }

    public String getSecondTypeName() {
        return secondTypeName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
