/*
 * Waits for the deferred wear photos; any failure or cancellation is thrown here.
 */
package co.evterix.shoe.mvvm.shoedetail

import co.evterix.shoe.bean.UserWearPhotoInfo
import kotlinx.coroutines.Deferred

suspend fun awaitUserWearPhotos(userWearPhotosDeferred: Deferred<List<UserWearPhotoInfo>>): List<UserWearPhotoInfo> =
    userWearPhotosDeferred.await()
