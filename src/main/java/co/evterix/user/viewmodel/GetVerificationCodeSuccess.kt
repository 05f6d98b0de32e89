/*
 * Success callback that GetVerificationCodeBlock registers, storing the returned string in
 * verifyCodeResult as Success.
 */
package co.evterix.user.viewmodel

import app.net.result.Result2

class GetVerificationCodeSuccess(
    private val block: GetVerificationCodeBlock,
) : (String) -> Unit {

    override fun invoke(result: String) {
        block.viewModel.verifyCodeResult.value = Result2.Success(result)
    }

}
