package co.evterix.feed.mvvm.repository

import app.api.misc.ApiFactory
import app.core.feed.api.RecommendFeedApi

object RecommendFeedApiInitializer : () -> RecommendFeedApi {
    /**
     * Calls ApiFactory.createService, not the create used by the other initializers.
     */
    override fun invoke(): RecommendFeedApi = ApiFactory.createService(RecommendFeedApi::class.java)
}
