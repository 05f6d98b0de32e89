/*
 * Fetches one page of shoe comments by waiting for the API's first emission, then passes the
 * non-empty list to mergeCommentInfos inside a supervisor scope.
 */
package co.evterix.shoe.mvvm.comment

import co.evterix.shoe.bean.BasePageShoeComment
import co.evterix.shoe.bean.ShoeCommentInfo
import kotlinx.coroutines.supervisorScope

/**
 * 获取评论信息
 */
internal suspend fun ShoeCommentRepository.getCommentListPage(
    keywordStatId: Int, pageNum: Int, pageSize: Int, queryRule: Int, shoeId: Int
): List<ShoeCommentInfo> {
    val pageInfo: BasePageShoeComment =
        shoeCommentApi.getCommentList(keywordStatId, pageNum, pageSize, queryRule, shoeId)
            .toBlocking().first()
    val infos = pageInfo.list
    // An empty page is returned as-is and is not merged.
    if (infos.isEmpty()) {
        return infos
    }
    return supervisorScope {
        mergeCommentInfos(infos)
    }
}
