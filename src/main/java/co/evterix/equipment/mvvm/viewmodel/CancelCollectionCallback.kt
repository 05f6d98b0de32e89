/*
 * Wires the cancel-collection call by giving p1 a request producer, a success handler and an error
 * handler, all sharing this callback's viewModel and pids.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.ResponseCallbacks

class CancelCollectionCallback(val viewModel: HomeEqViewModel, val pids: String) :
        (ResponseCallbacks<String>) -> Unit {
    override fun invoke(p1: ResponseCallbacks<String>) {
        p1.onRequest(CancelCollectionRequest(this))

        p1.onSuccess(CancelCollectionSuccess(this))

        p1.onError(CancelCollectionError(this))
    }
}
