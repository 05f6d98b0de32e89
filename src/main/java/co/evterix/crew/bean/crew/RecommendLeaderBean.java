/*
 * Holds a recommended leader's uid, face picture address and source name; both strings start
 * empty, and only those two have setters.
 */
package co.evterix.crew.bean.crew;

/**
 * A runner recommended as a crew leader.
 */
public class RecommendLeaderBean {
    public int uid;
    public String faceurl = "";
    public String source_name = "";

    public int getUid() {
        return uid;
    }

    public void setFaceurl(String faceurl) {
        this.faceurl = faceurl;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }
}
