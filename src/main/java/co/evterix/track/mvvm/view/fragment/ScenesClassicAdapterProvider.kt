/*
 * Callable factory returning a new ScenesClassicAdapter on each call, so every caller gets its own
 * instance.
 */
package co.evterix.track.mvvm.view.fragment

import co.evterix.track.adapter.ScenesClassicAdapter

object ScenesClassicAdapterProvider : () -> ScenesClassicAdapter {
    override fun invoke(): ScenesClassicAdapter {
        return ScenesClassicAdapter()
    }

}
