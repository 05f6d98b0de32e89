/*
 * Holds a treasure's share card as plain fields, each with an unchecked getter and setter; every
 * field is 0 or null until set.
 */
package co.evterix.record.bean;

/**
 * The share card of a treasure: its title, text and icon.
 */
public class ShareTreasureInfo {
    /**
     * A long, where the egg classes keep int ids.
     */
    private long id;
    private String title;
    private String content;
    private String iconImg;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getIconImg() { return iconImg; }
    public void setIconImg(String iconImg) { this.iconImg = iconImg; }
}
