package co.evterix.app.brand.bean;

/**
 * A brand of the brand lists: its account uid, name, logo, intro, type and whether it offers a
 * membership.
 */
public class BrandInfo {
    private int uid;
    private String brandName;
    private String faceUrl;
    private String description;
    private int brandType;
    private String brandTypeName;
    private boolean hasMembership;

    public int getUid() {
        return uid;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getBrandType() {
        return brandType;
    }

    public String getBrandTypeName() {
        return brandTypeName;
    }

    public boolean isHasMembership() {
        return hasMembership;
    }
}
