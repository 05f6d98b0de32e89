/*
 * Sets up one IndexCloum request. Invoking the block registers IndexCloumFetch, IndexCloumSuccess
 * and IndexCloumError on the callbacks, and each reads viewModel and type back through this block.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.ResponseCallbacks

class IndexCloumBlock(
    val viewModel: HomeEqViewModel,
    val type: Int
) : (ResponseCallbacks<List<String>>) -> Unit {
    override fun invoke(callbacks: ResponseCallbacks<List<String>>) {
        callbacks.onRequest(IndexCloumFetch(this))
        callbacks.onSuccess(IndexCloumSuccess(this))
        callbacks.onError(IndexCloumError(this))
    }
}
