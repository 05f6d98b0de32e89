/*
 * Wires the white-list check by passing p1 a request producer, a success handler and an error
 * handler that all reach the same viewModel.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.ResponseCallbacks

class CheckWhiteListUserCallback(val viewModel: HomeEqViewModel) : (ResponseCallbacks<Int>) -> Unit {
    override fun invoke(p1: ResponseCallbacks<Int>) {
        p1.onRequest(CheckWhiteListUserRequest(this))

        p1.onSuccess(CheckWhiteListUserSuccess(this))

        p1.onError(CheckWhiteListUserError(this))
    }
}
