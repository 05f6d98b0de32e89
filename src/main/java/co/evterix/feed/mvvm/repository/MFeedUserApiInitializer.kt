/*
 * Acts as a no-argument factory returning whatever ApiFactory.create yields for FeedUserApi.
 */
package co.evterix.feed.mvvm.repository

import app.api.misc.ApiFactory
import app.core.feed.api.user.FeedUserApi

object MFeedUserApiInitializer : () -> FeedUserApi {
    override fun invoke(): FeedUserApi = ApiFactory.create(FeedUserApi::class.java)
}
