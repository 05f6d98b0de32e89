/*
 * Suspending request that GetVerificationCodeBlock registers, calling requestVerificationCode with
 * the block's phone number.
 */
package co.evterix.user.viewmodel

class GetVerificationCodeRequest(
    private val block: GetVerificationCodeBlock,
) : suspend () -> String {

    override suspend fun invoke(): String {
        return block.viewModel.requestVerificationCode(block.phoneNumber)
    }

}
