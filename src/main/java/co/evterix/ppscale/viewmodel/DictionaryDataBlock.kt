/*
 * Loads dictionary item values for a member through the repository and publishes them, or the
 * error, to dictionaryDataLiveData as a Result2, usable wherever a callbacks lambda is expected.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.ppscale.bean.PPScaleItemValueBean

/**
 * @describe 我的成员数据 数据字典
 */
class DictionaryDataBlock(val viewModel:PPScaleViewModel,val itemType:Int,val memberId:Int,val infoId:Int) :
        Function1<ResponseCallbacks<PPScaleItemValueBean>, Unit> {
    override fun invoke(callbacks: ResponseCallbacks<PPScaleItemValueBean>) {
        // Arguments reach the repository in constructor order, itemType, memberId, infoId, so
        // swapping constructor parameters changes the request.
        callbacks.onRequest { viewModel.repository.getDictionaryData(itemType,memberId,infoId) }
            .onSuccess {
                viewModel.dictionaryDataLiveData.value = Result2.Success(it)
            }.onError {
                viewModel.dictionaryDataLiveData.value = Result2.Error(it)
            }
    }
}
