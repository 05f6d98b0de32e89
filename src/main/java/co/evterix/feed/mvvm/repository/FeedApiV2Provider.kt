/*
 * Function value that obtains a FeedApiV2 from ApiFactory.createForEnv on every call.
 */
package co.evterix.feed.mvvm.repository

import app.api.misc.ApiFactory
import app.core.feed.api.FeedApiV2

object FeedApiV2Provider : Function0<FeedApiV2> {
    override fun invoke(): FeedApiV2 = ApiFactory.createForEnv(FeedApiV2::class.java)
}
