package co.evterix.app.brand.bean;

/**
 * Whether the user holds the membership of the brand with the given uid.
 */
public class BrandMember {
    private int brandUid;
    private boolean hasMember;

    public int getBrandUid() {
        return brandUid;
    }

    public boolean getHasMember() {
        return hasMember;
    }
}
