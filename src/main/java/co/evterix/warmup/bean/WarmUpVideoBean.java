package co.evterix.warmup.bean;

/**
 * The video of a step: its file's address and the picture shown until it plays.
 */
public class WarmUpVideoBean {
    private String url;
    private String placeholderImg;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getPlaceholderImg() { return placeholderImg; }
    public void setPlaceholderImg(String placeholderImg) { this.placeholderImg = placeholderImg; }
}
