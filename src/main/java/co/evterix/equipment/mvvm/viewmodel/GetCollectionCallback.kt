package co.evterix.equipment.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.equipment.bean.CollectionInfo

/** One page of my collections; requestType goes with the success and the error alike. */
class GetCollectionCallback(
    val viewModel: HomeEqViewModel,
    val pageNum: Int,
    val requestType: RequestType
) : (ResponseCallbacks<CollectionInfo>) -> Unit {
    override fun invoke(callbacks: ResponseCallbacks<CollectionInfo>) {
        callbacks.onRequest(GetCollectionRequest(this))
        callbacks.onSuccess(GetCollectionSuccess(this))
        callbacks.onError { viewModel.collectionLiveData.value = Result2.Error(it, requestType) }
    }
}
