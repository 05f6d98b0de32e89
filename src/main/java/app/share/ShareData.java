/*
 * A plain holder for one share's content, written through setters and read back through getters,
 * with nothing checked or defaulted.
 */
package app.share;

/**
 * What a share sends: a title, a text, an image (a local path or an address) and a link.
 */
public class ShareData {
    private String title;
    private String text;
    /**
     * imagePath and imageUrl are separate fields; nothing here requires either or picks one when
     * both are set.
     */
    private String imagePath;
    private String imageUrl;
    private String url;
    /**
     * shareType starts at 0 and every unset string stays null.
     */
    private int shareType;
    /**
     * titleUrl is stored apart from url; setting one leaves the other unchanged.
     */
    private String titleUrl;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getShareType() { return shareType; }
    public void setShareType(int shareType) { this.shareType = shareType; }
    public String getTitleUrl() { return titleUrl; }
    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
}
