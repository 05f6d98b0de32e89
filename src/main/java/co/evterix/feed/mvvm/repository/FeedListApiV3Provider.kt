/*
 * Function value that obtains a FeedListApiV3 from ApiFactory.createForEnv on every invocation.
 */
package co.evterix.feed.mvvm.repository

import app.api.misc.ApiFactory
import app.core.feed.api.FeedListApiV3

object FeedListApiV3Provider : Function0<FeedListApiV3> {
    override fun invoke(): FeedListApiV3 = ApiFactory.createForEnv(FeedListApiV3::class.java)
}
