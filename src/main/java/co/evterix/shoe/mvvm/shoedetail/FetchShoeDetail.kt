/*
 * Passes the shoe id straight to the repository's getShoeDetail and returns its result.
 */
package co.evterix.shoe.mvvm.shoedetail

internal suspend fun fetchShoeDetail(
    repository: ShoeDetailRepository,
    shoeId: Int,
) = repository.getShoeDetail(shoeId)
