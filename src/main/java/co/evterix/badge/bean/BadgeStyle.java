package co.evterix.badge.bean;

/**
 * One look of the second-type share card: its name, thumbnail, text colours (#RRGGBB) and the
 * assets folder (zip) that holds its pictures.
 */
public class BadgeStyle {
    public String styleName;
    public String thumbUrl;
    public String titleColor;
    public String uidColor;
    public String zip;

    public String getStyleName() {
        return styleName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getUidColor() {
        return uidColor;
    }

    public String getZip() {
        return zip;
    }
}
