/*
 * Singleton provider that, when invoked, asks ApiFactory to create a FeedUserForTouristApi from
 * its Java class.
 */
package co.evterix.feed.mvvm.repository

import app.api.misc.ApiFactory
import app.core.feed.api.user.FeedUserForTouristApi

object MFeedUserForTouristApiInitializer : () -> FeedUserForTouristApi {
    override fun invoke(): FeedUserForTouristApi = ApiFactory.create(FeedUserForTouristApi::class.java)
}
