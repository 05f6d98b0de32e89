package co.evterix.feed.bean.timeline;

/**
 * One entry of a follow or user timeline (no caller reads its fields yet).
 */
public class FeedTimeline {
}
