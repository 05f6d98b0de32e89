/*
 * Singleton factory function whose every invocation builds and returns a fresh
 * DataDetailProgressIndexAdapter.
 */
package co.evterix.ppscale.activity

import co.evterix.ppscale.adapter.DataDetailProgressIndexAdapter

object ProgressIndexAdapterProvider : () -> DataDetailProgressIndexAdapter {
    override fun invoke(): DataDetailProgressIndexAdapter = DataDetailProgressIndexAdapter()
}
