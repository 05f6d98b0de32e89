/*
 * Wires the add-shoes-comparison call by giving p1 a request producer, a success handler and an
 * error handler, each built from this callback.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.ResponseCallbacks

class AddShoesComparisonCallback(val viewModel: HomeEqViewModel, val pids: String, val uid: Int) :
    (ResponseCallbacks<Nothing>) -> Unit {
    override fun invoke(p1: ResponseCallbacks<Nothing>) {
        p1.onRequest(AddShoesComparisonRequest(this))

        p1.onSuccess(AddShoesComparisonSuccess(this))

        p1.onError(AddShoesComparisonError(this))
    }
}
