package co.evterix.feed.bean;

/**
 * A page of the runners who liked a feed.
 */
public class LikesResult {
}
