/*
 * Returns what ApiFactory.createForEnv yields for RaceApi on every invocation.
 */
package co.evterix.middleware.viewmodel

import app.api.misc.ApiFactory
import app.network.service.RaceApi

object RaceApi2Initializer : () -> RaceApi {

    override fun invoke() = ApiFactory.createForEnv(RaceApi::class.java)
}
