package co.evterix.app.bean.feed;

/**
 * A tag placed on a feed picture: its point as fractions of the picture's width and height, its
 * layer, and which side of the point its label shows (direction true: right).
 */
public class FeedTag {

    private float scaleX;
    private float scaleY;
    private float z;
    private String tagID;
    private String tagName;
    private String tagType;
    private boolean direction;

    public FeedTag(float scaleX, float scaleY, float z, String tagID, String tagName, String tagType, boolean direction) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.z = z;
        this.tagID = tagID;
        this.tagName = tagName;
        this.tagType = tagType;
        this.direction = direction;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getZ() {
        return z;
    }

    public void setZ(float z) {
        this.z = z;
    }

    public String getTagID() {
        return tagID;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagType() {
        return tagType;
    }

    public boolean isDirection() {
        return direction;
    }
}
