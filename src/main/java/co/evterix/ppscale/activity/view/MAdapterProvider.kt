/*
 * A singleton function object that builds a new MainDataDetailAdapter on every call.
 */
package co.evterix.ppscale.activity.view

import co.evterix.ppscale.adapter.MainDataDetailAdapter

object MAdapterProvider : () -> MainDataDetailAdapter {
    override fun invoke(): MainDataDetailAdapter {
        return MainDataDetailAdapter()
    }
}
