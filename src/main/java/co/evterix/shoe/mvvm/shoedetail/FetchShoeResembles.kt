/*
 * Passes the shoe id straight to the repository's getShoeResembles and returns its result.
 */
package co.evterix.shoe.mvvm.shoedetail

internal suspend fun fetchShoeResembles(
    repository: ShoeDetailRepository,
    shoeId: Int,
) = repository.getShoeResembles(shoeId)
