package co.evterix.feed.bean.timeline;

/**
 * One entry of a follow or user timeline: the fid of one feed.
 */
public class FeedTimeline {
    public long fid;
}
