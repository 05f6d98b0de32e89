/*
 * Publishes the fetched CollectionInfo, which may be null, on collectionLiveData as
 * Result2.Success tagged with the callback's requestType.
 */
package co.evterix.equipment.mvvm.viewmodel

import co.evterix.equipment.bean.CollectionInfo

import app.net.result.Result2

class GetCollectionSuccess(private val callback: GetCollectionCallback) : (CollectionInfo?) -> Unit {
    override fun invoke(p1: CollectionInfo?) {
        callback.viewModel.collectionLiveData.value = Result2.Success(p1, callback.requestType)
    }
}
