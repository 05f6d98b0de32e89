/*
 * Suspending producer for the collection fetch: passes the GetCollectionCallback's pageNum to
 * repository.getCollection and returns the resulting PriradexResponse unchanged.
 */
package co.evterix.equipment.mvvm.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.CollectionInfo

class GetCollectionRequest(private val callback: GetCollectionCallback) :
        suspend () -> PriradexResponse<CollectionInfo> {
    override suspend fun invoke(): PriradexResponse<CollectionInfo> {
        return callback.viewModel.repository.getCollection(callback.pageNum)
    }
}
