/*
 * Passes the shoe id straight to the repository's getShoeGrade and returns its result.
 */
package co.evterix.shoe.mvvm.shoedetail

internal suspend fun fetchShoeGrade(
    repository: ShoeDetailRepository,
    shoeId: Int,
) = repository.getShoeGrade(shoeId)
