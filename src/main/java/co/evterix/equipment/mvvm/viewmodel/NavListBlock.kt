/*
 * Sets up the navigation-list request, which takes no parameters. Invoking the block registers
 * NavListFetch, NavListSuccess and NavListError on the callbacks, and each holds this block to
 * reach viewModel.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.equipment.bean.NavigationItem

class NavListBlock(val viewModel: HomeEqViewModel) :
    (ResponseCallbacks<List<NavigationItem>>) -> Unit {

    override fun invoke(callbacks: ResponseCallbacks<List<NavigationItem>>) {
        callbacks.onRequest(NavListFetch(this))
        callbacks.onSuccess(NavListSuccess(this))
        callbacks.onError(NavListError(this))
    }
}
