package co.evterix.app.bean;

/**
 * The link of a link feed (type 9): its thumbnail, title, text, the address that a tap opens and
 * where it came from.
 */
public class FeedLink {
    private String thumb;
    private String title;
    private String content;
    private String url;
    private String source;

    public FeedLink() {
    }

    public FeedLink(String thumb, String title, String content, String url, String source) {
        this.thumb = thumb;
        this.title = title;
        this.content = content;
        this.url = url;
        this.source = source;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }
}
