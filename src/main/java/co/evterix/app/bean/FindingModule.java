package co.evterix.app.bean;

/**
 * A module of the discover (finding) lists: its code, name, description, link and icons (static,
 * animated and background).
 */
public class FindingModule {
    private String code;
    private String findName;
    private String desc;
    private String link;
    private String staticIconUrl;
    private String dynamicsIconUrl;
    private String groundIconUrl;
    private String zhrName;
    private String usName;
    private String zhrDesc;
    private String usDesc;
    private int orderById;

    /** Its place in the lists: the higher, the earlier. */
    public int getOrderById() {
        return orderById;
    }

    public String getCode() {
        return code;
    }

    public String getFindName() {
        return findName;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getStaticIconUrl() {
        return staticIconUrl;
    }

    public String getDynamicsIconUrl() {
        return dynamicsIconUrl;
    }

    public String getGroundIconUrl() {
        return groundIconUrl;
    }

    public String getZhrName() {
        return zhrName;
    }

    public String getUsName() {
        return usName;
    }

    public String getZhrDesc() {
        return zhrDesc;
    }

    public String getUsDesc() {
        return usDesc;
    }
}
