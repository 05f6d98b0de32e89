package co.evterix.feed.bean.feed;

/**
 * The answer of the newest-followed-feed check (no caller reads its fields yet).
 */
public class FeedNewest {
}
