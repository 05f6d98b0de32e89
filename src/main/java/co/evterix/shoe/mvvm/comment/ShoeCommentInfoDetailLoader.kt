/*
 * Returns a suspend loader that fetches one comment by id, blocking until the first emitted value
 * arrives, then fills in its author and shoe detail. Both lookups start together before either is
 * awaited, and their results are matched back to the comment by uid and shoeId.
 */
package co.evterix.shoe.mvvm.comment

import co.evterix.shoe.bean.ShoeCommentInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

@Suppress("FunctionName")
internal fun ShoeCommentInfoDetailLoader(
    repository: ShoeCommentRepository,
    commentId: String
): suspend () -> ShoeCommentInfo? = suspend {
    val shoeCommentInfo = repository
        .shoeCommentApi
        .getCommentDetail(commentId)
        .toBlocking()
        .first()

    val list = if (shoeCommentInfo == null) emptyList() else listOf(shoeCommentInfo)

    // Supervisor scope: a failed lookup only leaves its part empty instead of cancelling the other one
    supervisorScope {
        val userInfoDeferred = async { repository.getUserinfosByUids(list) }
        val shoeDetailDeferred = async { repository.getShoeDetail(list) }

        val userInfos = repository.tryCatch { userInfoDeferred.await() }
        val shoeDetails = repository.tryCatch { shoeDetailDeferred.await() }

        // A null comment yields null, while a null lookup result or a missing match leaves that
        // field null.
        shoeCommentInfo?.also {
            it.user = userInfos?.find { u -> u.uid == shoeCommentInfo.uid }
            it.shoeDetail = shoeDetails?.find { s -> s.shoeId == shoeCommentInfo.shoeId }
        }
    }
}
