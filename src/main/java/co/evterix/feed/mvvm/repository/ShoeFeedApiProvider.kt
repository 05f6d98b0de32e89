/*
 * Function value creating a ShoeFeedApi through ApiFactory.createForEnv on every call.
 */
package co.evterix.feed.mvvm.repository

import app.api.misc.ApiFactory
import app.core.feed.api.ShoeFeedApi

object ShoeFeedApiProvider : Function0<ShoeFeedApi> {
    /**
     * The return type is inferred from the createForEnv call.
     */
    override fun invoke() = ApiFactory.createForEnv(ShoeFeedApi::class.java)
}
