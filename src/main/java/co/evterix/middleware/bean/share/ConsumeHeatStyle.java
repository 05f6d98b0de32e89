package co.evterix.middleware.bean.share;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * How the calories card of a shared run looks: a background picture or colour, a logo, a caption,
 * and the colours of its text and of its highlighted numbers ("#RRGGBB" or "#AARRGGBB").
 */
public class ConsumeHeatStyle {
    private String imageUrl;
    private String backgroundColor;
    private String logoUrl;
    private String caption;
    private String textColor;
    private String strongTextColor;

    /**
     * The plain style used until the server's arrives: white card, dark text, orange numbers.
     */
    public static ConsumeHeatStyle getDefaultStyle() {
        ConsumeHeatStyle style = new ConsumeHeatStyle();
        style.backgroundColor = "#FFFFFF";
        style.textColor = "#333333";
        style.strongTextColor = "#FF7A00";
        return style;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCaption() {
        return caption;
    }

    public int getBackgroundColorValue() {
        return parse(backgroundColor, Color.WHITE);
    }

    public int getTextColorValue() {
        return parse(textColor, Color.parseColor("#333333"));
    }

    public int getStrongTextColorValue() {
        return parse(strongTextColor, Color.parseColor("#FF7A00"));
    }

    private static int parse(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
