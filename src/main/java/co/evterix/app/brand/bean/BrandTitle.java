package co.evterix.app.brand.bean;

/**
 * The title row of a section of the brand page.
 */
public class BrandTitle {
    private final String title;

    public BrandTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
