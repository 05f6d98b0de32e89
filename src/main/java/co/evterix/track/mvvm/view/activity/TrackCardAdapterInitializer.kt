/*
 * Factory object that returns a new TrackCardAdapter on each invoke call.
 */
package co.evterix.track.mvvm.view.activity

import co.evterix.track.adapter.TrackCardAdapter

object TrackCardAdapterInitializer : Function0<TrackCardAdapter> {
    override fun invoke(): TrackCardAdapter = TrackCardAdapter()
}
