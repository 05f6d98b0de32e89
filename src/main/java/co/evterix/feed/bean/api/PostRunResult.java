package co.evterix.feed.bean.api;

/**
 * The answer to posting a run as a feed: the new feed's id.
 */
public class PostRunResult {
    public long fid;
}
