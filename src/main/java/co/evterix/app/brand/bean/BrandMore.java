package co.evterix.app.brand.bean;

/**
 * The "more" row closing a section of the brand page: the route it opens and whether a divider
 * shows above it.
 */
public class BrandMore {
    private final String title;
    private final String jumpUrl;
    private final boolean dividerVisibility;

    public BrandMore(String title, String jumpUrl, boolean dividerVisibility) {
        this.title = title;
        this.jumpUrl = jumpUrl;
        this.dividerVisibility = dividerVisibility;
    }

    public String getTitle() {
        return title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public boolean getDividerVisibility() {
        return dividerVisibility;
    }
}
