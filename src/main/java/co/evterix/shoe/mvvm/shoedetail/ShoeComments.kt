/*
 * Requests the shoe's comment list with users, passing four fixed arguments before the id.
 */
package co.evterix.shoe.mvvm.shoedetail

internal suspend fun getShoeComments(
    repository: ShoeDetailRepository,
    shoeId: Int,
) = repository.shoeCommentRepository.getCommentListWithUser(0, 1, 2, 0, shoeId)
