/*
 * Runs one request through ResponseCallbacks. It calls the repository's fetchContrastRank with the
 * current account uid and the given id, then writes the outcome to delShoesComparisonResult.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.core.common.AccountConfig
import app.net.result.ResponseCallbacks
import app.net.result.Result2

private class DelShoesComparisonBlock(
    private val viewModel: ContrastViewModel,
    private val id: String
) : (ResponseCallbacks<Nothing>) -> Unit {
    override fun invoke(docker: ResponseCallbacks<Nothing>) {
        docker.onRequest {
            viewModel.contrastRepository.fetchContrastRank(AccountConfig.getInstance().uid, id)
        }.onSuccess {
            // Success and error both go to the same LiveData, so observers tell them apart by the
            // Result2 subtype.
            viewModel.delShoesComparisonResult.value = Result2.Success(it)
        }.onError {
            viewModel.delShoesComparisonResult.value = Result2.Error(it)
        }
    }
}
