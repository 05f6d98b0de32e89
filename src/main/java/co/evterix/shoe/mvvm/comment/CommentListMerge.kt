/*
 * Adds each comment's user and shoe detail, running both lookups at once and matching the results
 * by uid and shoeId.
 */
package co.evterix.shoe.mvvm.comment

import co.evterix.shoe.bean.ShoeCommentInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

suspend fun ShoeCommentRepository.mergeCommentInfos(
    shoeCommentInfos: MutableList<ShoeCommentInfo>
): List<ShoeCommentInfo> = supervisorScope {
    // Both lookups start before either is awaited, and supervisorScope stops one failing lookup
    // from cancelling the other.
    val userDeferred = async { getUserinfosByUids(shoeCommentInfos) }
    val shoeDeferred = async { getShoeDetail(shoeCommentInfos) }
    val users = tryCatch {
        userDeferred.await()
    }
    val shoeDetails = tryCatch {
        shoeDeferred.await()
    }
    // Each comment is changed in place and returned; if there is no match or a lookup result is
    // null, the field is set to null.
    shoeCommentInfos.map { shoeCommentInfo ->
        shoeCommentInfo.apply {
            user = users?.find { it.uid == shoeCommentInfo.uid }
            shoeDetail = shoeDetails?.find { it.shoeId == shoeCommentInfo.shoeId }
        }
    }
}
