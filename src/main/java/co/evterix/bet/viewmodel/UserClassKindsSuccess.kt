/*
 * Posts a received class id list, which may be null, to userClassKindsLiveData as a success.
 */
package co.evterix.bet.viewmodel

import app.net.result.Result2

internal class UserClassKindsSuccess(private val block: UserClassKindsCallback) : (List<Int>?) -> Unit {
    override fun invoke(ts: List<Int>?) {
        block.viewModel.userClassKindsLiveData.value = Result2.Success(ts)
    }
}
