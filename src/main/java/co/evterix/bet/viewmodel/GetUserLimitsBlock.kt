package co.evterix.bet.viewmodel

import co.evterix.bet.bean.UserLimitsBean
import app.net.result.ResponseCallbacks

/**
 * Sets up the user limits request and publishes its outcome to the view model.
 */
internal class GetUserLimitsBlock(val viewModel: BetRunIndexViewModel) :
    (ResponseCallbacks<UserLimitsBean>) -> Unit {

    override fun invoke(callbacks: ResponseCallbacks<UserLimitsBean>) {

        // Each callback receives this block so it can reach the view model's userLimitsResult.
        callbacks
            .onRequest(UserLimitsRequest(viewModel))
            .onSuccess(GetUserLimitsSuccessBlock(this))
            .onError(GetUserLimitsErrorBlock(this))

    }
}
