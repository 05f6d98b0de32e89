/*
 * Singleton factory function whose every call builds and returns a fresh
 * DataDetailProgressAdapter.
 */
package co.evterix.ppscale.activity

import co.evterix.ppscale.adapter.DataDetailProgressAdapter

object ProgressAdapterProvider : () -> DataDetailProgressAdapter {
    override fun invoke(): DataDetailProgressAdapter = DataDetailProgressAdapter()
}
