/*
 * Loads a product's comments with their users by delegating to DetailRepository, suspending until
 * it responds.
 */
package co.evterix.equipment.mvvm.repository

import co.evterix.app.api.PriradexResponse
import co.evterix.shoe.bean.BasePageShoeComment

suspend fun shoeCommentDeferred(
    repository: DetailRepository,
    productId: Int
): PriradexResponse<BasePageShoeComment> {
    return repository.getCommentWithUser(productId)
}
