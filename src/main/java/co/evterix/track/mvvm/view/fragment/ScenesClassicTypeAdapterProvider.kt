/*
 * Callable factory returning a new TrackScenesTypeAdapter on each call, so every caller gets its
 * own instance.
 */
package co.evterix.track.mvvm.view.fragment

import co.evterix.track.adapter.TrackScenesTypeAdapter

object ScenesClassicTypeAdapterProvider : () -> TrackScenesTypeAdapter {
    override fun invoke(): TrackScenesTypeAdapter {
        return TrackScenesTypeAdapter()
    }

}
