/*
 * Turns a paged collection request into a function that connects a network call's request, success
 * and failure handlers to HomeEqViewModel, tagging failures with the request type.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2.Error
import app.net.result.ResponseCallbacks
import co.evterix.app.bean.RequestType
import co.evterix.equipment.bean.CollectionInfo

class HomeEqCollectionCallback(
    private val viewModel: HomeEqViewModel,
    private val pageNum: Int,
    private val requestType: RequestType
) : (ResponseCallbacks<CollectionInfo>) -> Unit {

    override fun invoke(callbacks: ResponseCallbacks<CollectionInfo>) {
        callbacks.onRequest { pageNum.collectionRequest() }
        callbacks.onSuccess { collectionInfo ->
            onCollectionSuccess(viewModel, pageNum, collectionInfo, requestType)
        }
        // Failures keep requestType so observers know which load failed.
        callbacks.onError { msg ->
            viewModel.collectionLiveData.value = Error(msg, requestType)
        }
    }

}
