package co.evterix.feed.bean.timeline;

/**
 * One entry of a follow, user or recommend timeline: the fid of one feed and, in a recommend
 * list, its place in the server's order.
 */
public class FeedTimeline {
    public long fid;
    public int sortNumber;
}
