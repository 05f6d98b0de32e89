/*
 * Supplies a new FeedTopicDAO each time this singleton function object is invoked.
 */
package co.evterix.feed.mvvm.repository

import feed.cache.FeedTopicDAO

object MFeedTopicDaoInitializer : () -> FeedTopicDAO {
    override fun invoke(): FeedTopicDAO = FeedTopicDAO()
}
