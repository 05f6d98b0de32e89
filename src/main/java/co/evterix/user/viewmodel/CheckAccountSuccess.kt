/*
 * Success callback that CheckAccountBlock registers for the account check request.
 */
package co.evterix.user.viewmodel

import app.net.result.Result2
import co.evterix.user.bean.CancelAccountResult

class CheckAccountSuccess(
    private val block: CheckAccountBlock,
) : (CancelAccountResult?) -> Unit {

    override fun invoke(result: CancelAccountResult?) {
        // A null result still becomes Success, not an error.
        block.viewModel.accountResult.value = Result2.Success(result)
    }

}
