/*
 * Supplier of TrackApi; each invoke asks ApiFactory.createForEnv again, with nothing cached here.
 */
package co.evterix.track.mvvm.viewmodel

import app.api.misc.ApiFactory
import co.evterix.track.api.TrackApi

object TrackApiInit : () -> TrackApi {

    override fun invoke(): TrackApi {
        return ApiFactory.createForEnv(TrackApi::class.java)
    }
}
