/*
 * Singleton factory function whose every call builds and returns a fresh
 * DataDetailOfficialAdapter.
 */
package co.evterix.ppscale.activity

import co.evterix.ppscale.adapter.DataDetailOfficialAdapter

object OfficialAdapterProvider : () -> DataDetailOfficialAdapter {
    override fun invoke(): DataDetailOfficialAdapter = DataDetailOfficialAdapter()
}
