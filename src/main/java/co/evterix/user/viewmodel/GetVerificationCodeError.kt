/*
 * Error callback that GetVerificationCodeBlock registers, so a failed code request ends up in
 * verifyCodeResult.
 */
package co.evterix.user.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class GetVerificationCodeError(
    private val block: GetVerificationCodeBlock,
) : (RequestError) -> Unit {

    override fun invoke(error: RequestError) {
        block.viewModel.verifyCodeResult.value = Result2.Error(error)
    }

}
