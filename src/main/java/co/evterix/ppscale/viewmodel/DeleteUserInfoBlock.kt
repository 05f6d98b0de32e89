/*
 * Deletes one member's info by id through the repository and reports the outcome to
 * deleteUserInfoLiveData as Result2.Success or Result2.Error.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2

/**
 * @describe 删除
 */
class DeleteUserInfoBlock(val viewModel:PPScaleViewModel,val memberId:Int) :
        Function1<ResponseCallbacks<Void>, Unit> {
    override fun invoke(callbacks: ResponseCallbacks<Void>) {
        callbacks.onRequest {
                viewModel.repository.deleteUserInfo(memberId)
            }.onSuccess {
                viewModel.deleteUserInfoLiveData.value = Result2.Success(it)  //成员删除结果
            }.onError {
                // Failures go to the same live data as successes, so observers must check which
                // Result2 case arrived.
                viewModel.deleteUserInfoLiveData.value = Result2.Error(it)
            }
    }
}
