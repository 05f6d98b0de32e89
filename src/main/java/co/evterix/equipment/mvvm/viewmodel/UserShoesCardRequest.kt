/*
 * Wires the shoes card request into the given callbacks: the block fetches the card for the
 * current uid, and success or error updates getUserShoesCardResult.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.equipment.bean.UserShoesCard

class UserShoesCardRequest(private val viewModel: ContrastViewModel) {

    operator fun invoke(responses: ResponseCallbacks<UserShoesCard>) {
        responses
            .onRequest(UserShoesCardRequestBlock(viewModel)::invoke)
            .onSuccess(UserShoesCardSuccess(viewModel)::invoke)
            .onError(UserShoesCardError(viewModel)::invoke)
    }
}
