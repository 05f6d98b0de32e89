/*
 * Passes the shoe id to the repository's findByShoeId and returns whatever it yields.
 */
package co.evterix.shoe.mvvm.shoedetail

internal suspend fun fetchShoeRelated(
    repository: ShoeDetailRepository,
    shoeId: Int,
) = repository.findByShoeId(shoeId)
