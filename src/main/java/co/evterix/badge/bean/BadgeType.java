package co.evterix.badge.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A first-level badge category (a tab of the badge wall), with its second-level categories merged
 * in by BadgeWallPresenter.TypeMerger.
 */
public class BadgeType {
    public int badgeType;
    public int firstType;
    public String badgeTypeName;
    public String iconUrl;
    public List<BadgeSecondType> secondTypes = new ArrayList<>();

    public int getBadgeType() {
        return badgeType;
    }

    public int getFirstType() {
        return firstType;
    }

    public String getBadgeTypeName() {
        return badgeTypeName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<BadgeSecondType> getSecondTypes() {
        return secondTypes;
    }

    public void setSecondTypes(List<BadgeSecondType> secondTypes) {
        this.secondTypes = secondTypes;
    }
}
