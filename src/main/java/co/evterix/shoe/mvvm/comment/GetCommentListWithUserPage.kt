/*
 * Fetches one page of shoe comments and attaches to each comment a user and the repository's shoe
 * detail. Users are loaded in an async child of a supervisor scope. The shoe detail is fetched
 * only while the repository's shoeDetail is null, and it is stored back there so later pages reuse
 * it.
 */
package co.evterix.shoe.mvvm.comment

import co.evterix.app.bean.User
import co.evterix.shoe.bean.BasePageShoeComment
import co.evterix.shoe.bean.ShoeCommentInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

/**
 * 获取评论信息，
 * 并注入: 用户信息、鞋子信息
 */
internal suspend fun ShoeCommentRepository.getCommentListWithUserPage(
    keywordStatId: Int, pageNum: Int, pageSize: Int, queryRule: Int, shoeId: Int
): List<ShoeCommentInfo> {
    val pageInfo: BasePageShoeComment =
        shoeCommentApi.getCommentList(keywordStatId, pageNum, pageSize, queryRule, shoeId)
            .toBlocking().first()
    val infos = pageInfo.list
    if (infos.isEmpty()) {
        return infos
    }
    return supervisorScope {
        val userInfoDeferred = async { getUserinfosByUids(infos) }
        val userInfos: List<User>? = tryCatch { userInfoDeferred.await() }

        // 鞋子信息只在尚未缓存时加载一次
        val updateShoeDeferred = if (shoeDetail == null) {
            async { getShoeDetail(listOf(infos[0])) }
        } else {
            null
        }
        updateShoeDeferred?.let { deferred ->
            tryCatch { deferred.await() }?.let {
                if (it.isNotEmpty()) {
                    // Only the first returned detail is kept. An empty result leaves shoeDetail
                    // null, so the next call fetches it again.
                    shoeDetail = it[0]
                }
            }
        }
        // A comment whose uid matches no user gets a null user, as does every comment when
        // userInfos is null.
        infos.map { info ->
            val user = userInfos?.firstOrNull { user1: User ->
                user1.uid == info.uid
            }
            info.apply {
                this.user = user
                // The label selects the repository's property, because inside apply the bare name
                // means the comment's own shoeDetail.
                this.shoeDetail = this@getCommentListWithUserPage.shoeDetail
            }
        }
    }
}
