package co.evterix.feed.mvvm.repository

import app.api.misc.ApiFactory
import app.core.topic.api.FeedFollowApiV2

/**
 * Kept as a Function0 so it can be passed wherever a FeedFollowApiV2 factory is expected.
 */
object FeedFollowApiV2Provider : Function0<FeedFollowApiV2> {
    override fun invoke(): FeedFollowApiV2 = ApiFactory.createForEnv(FeedFollowApiV2::class.java)
}
