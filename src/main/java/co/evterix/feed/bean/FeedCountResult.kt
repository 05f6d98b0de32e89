package co.evterix.feed.bean

/**
 * The server's count of a user's feeds.
 */
class FeedCountResult {
    var count: Int = 0
}
