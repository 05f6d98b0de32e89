package co.evterix.feed.mvvm.repository

import app.api.misc.ApiFactory
import app.core.topic.api.FeedFollowApi

/**
 * Kept as a Function0 so it can be passed wherever a FeedFollowApi factory is expected.
 */
object FeedFollowApiV2Provider : Function0<FeedFollowApi> {
    override fun invoke(): FeedFollowApi = ApiFactory.createForEnv(FeedFollowApi::class.java)
}
