/*
 * Lets callers obtain a RecommendFeedApi by invoking this object, which hands creation to
 * ApiFactory.
 */
package co.evterix.feed.mvvm.repository

import app.api.misc.ApiFactory
import app.core.feed.api.RecommendFeedApi

object RecommendFeedApiInitializer : () -> RecommendFeedApi {
    override fun invoke(): RecommendFeedApi = ApiFactory.create(RecommendFeedApi::class.java)
}
