/*
 * Loads a shoe's wear photos, always passing the fixed arguments 0 and 6.
 */
package co.evterix.shoe.mvvm.shoedetail

import co.evterix.shoe.bean.UserWearPhotoInfo

suspend fun fetchUserWearPhotos(repository: ShoeDetailRepository, shoeId: Int): List<UserWearPhotoInfo> =
    repository.getUserWearPhotos(shoeId, 0, 6)
