package co.evterix.feed.bean.brand;

import java.io.Serializable;

/**
 * A brand's account: its uid, name, picture and description, the kind of brand it is and whether
 * it is certified (hasCertified other than 0).
 */
public class Brand implements Serializable {
    private int uid;
    private String nick;
    private String faceurl;
    private String description;
    private String brandTypeStr;
    private int hasCertified;

    public int getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public String getDescription() {
        return description;
    }

    public String getBrandTypeStr() {
        return brandTypeStr;
    }

    public int getHasCertified() {
        return hasCertified;
    }
}
