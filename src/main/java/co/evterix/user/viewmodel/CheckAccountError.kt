/*
 * Error callback that CheckAccountBlock registers, so a failed account check ends up in
 * accountResult.
 */
package co.evterix.user.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class CheckAccountError(
    private val block: CheckAccountBlock,
) : (RequestError) -> Unit {

    override fun invoke(error: RequestError) {
        block.viewModel.accountResult.value = Result2.Error(error)
    }

}
