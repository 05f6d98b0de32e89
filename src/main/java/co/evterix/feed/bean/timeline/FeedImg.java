package co.evterix.feed.bean.timeline;

/**
 * One photo of a user's feeds (the photo wall): its picture and the feed that holds it.
 */
public class FeedImg {

    public long fid;
    public String url = "";

    public long getFid() {
        return fid;
    }

    public String getUrl() {
        return url;
    }
}
