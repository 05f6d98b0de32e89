package co.evterix.feed.bean

import co.evterix.app.domain.Feed

/**
 * The share key of a feed; the feed itself is set by the view model, not by the server.
 */
class FeedShareResult {
    var shareKey: String? = null
    @Transient
    var feed: Feed? = null
}
