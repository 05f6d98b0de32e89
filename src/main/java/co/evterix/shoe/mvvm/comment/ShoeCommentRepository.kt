/*
 * Fetches, enriches and changes shoe comments through a comment API, running each call under
 * Dispatchers.IO and blocking there on the first emission of the returned observable.
 * getCommentListWithUser pulls a page of comments, then looks up their users by uid and attaches a
 * shoe detail that is fetched once and kept in shoeDetail for later pages. uploadImages sends
 * local images to the uploader and pairs each returned URL with that image's size.
 */
package co.evterix.shoe.mvvm.comment

import app.middleware.provider.UserService2
import app.util2.ListUtils
import feed.ui.FeedImageConverter
import app.shoe.api.ShoeCommentApi
import co.evterix.app.bean.User
import co.evterix.app.upyun.ImageUploaderV2
import co.evterix.base.coroutine.base.BaseRepository
import co.evterix.shoe.bean.AddShoeCommentParams
import co.evterix.shoe.bean.ShoeCommentImgInfo
import co.evterix.shoe.bean.ShoeCommentInfo
import co.evterix.shoe.bean.ShoeDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShoeCommentRepository : BaseRepository() {

    internal val shoeCommentApi: ShoeCommentApi by lazy {
        ShoeCommentApiProvider()
    }

    private val userProtocol: UserService2 by lazy {
        ShoeCommentRepositoryUserProtocol2()
    }

    private val imageUploader: ImageUploaderV2 by lazy {
        ShoeCommentImageUploader()
    }

    private val imageTextUtils: FeedImageConverter by lazy {
        ShoeCommentImageTextUtils()
    }

    /**
     * Filled from the first non-empty page and reused afterwards, so each later page gets this
     * same detail whatever the shoeId of its comments.
     */
    internal var shoeDetail: ShoeDetail? = null

    suspend fun getCommentList(
            keywordStatId: Int,
            pageNum: Int,
            pageSize: Int,
            queryRule: Int,
            shoeId: Int
    ): List<ShoeCommentInfo> = withContext(Dispatchers.IO) {
        // toBlocking().first() holds an IO thread until the API emits, and withContext keeps that
        // wait off the caller's thread.
        shoeCommentApi.getCommentList(keywordStatId, pageNum, pageSize, queryRule, shoeId).toBlocking().first().list
    }

    /**
     * 获取评论后，根据评论中的uid获取用户信息，并补充鞋子信息（鞋子信息只获取一次）
     */
    suspend fun getCommentListWithUser(
            keywordStatId: Int,
            pageNum: Int,
            pageSize: Int,
            queryRule: Int,
            shoeId: Int
    ): List<ShoeCommentInfo> = withContext(Dispatchers.IO) {
        val shoeCommentInfos = shoeCommentApi.getCommentList(keywordStatId, pageNum, pageSize, queryRule, shoeId)
                .toBlocking().first().list
        if (shoeCommentInfos.isNotEmpty()) {
            val users = getUserinfosByUids(shoeCommentInfos)
            if (shoeDetail == null) {
                shoeDetail = getShoeDetail(shoeCommentInfos).firstOrNull()
            }
            shoeCommentInfos.forEach { info ->
                info.user = users.firstOrNull { it.uid == info.uid }
                info.shoeDetail = shoeDetail
            }
        }
        shoeCommentInfos
    }

    internal suspend fun getUserinfosByUids(
            shoeCommentInfos: List<ShoeCommentInfo>
    ): List<User> {
        return withContext(Dispatchers.IO) {
            // The field is named by a string, so renaming uid on ShoeCommentInfo is not caught by
            // the compiler here.
            val uids = ListUtils.getFieldList(shoeCommentInfos, "uid", Integer.TYPE)
            userProtocol.observeUsers(uids).toBlocking().first()
        }
    }


    internal suspend fun getShoeDetail(
            shoeCommentInfos: List<ShoeCommentInfo>
    ): List<ShoeDetail> {
        return withContext(Dispatchers.IO) {
            //获取需要获取鞋子信息的shoeId列表
            val shoeIds: MutableList<String> = ArrayList(shoeCommentInfos.size)
            shoeCommentInfos.forEach {
                shoeIds.add(it.shoeId.toString())
            }
            // The list is turned into a comma-separated string: for ids 12 and 34, "[12, 34]"
            // becomes "12,34". Repeated shoeIds are kept as they are.
            val strShoeIds = shoeIds.toString().replace("[", "").replace("]", "").replace(" ", "")
            shoeCommentApi.batchGetShoeDetail(strShoeIds).toBlocking().first()
        }
    }

    suspend fun hasRunRecord(shoeId: Int): Boolean {
        return withContext(Dispatchers.IO) {
            shoeCommentApi.hasRunRecord(shoeId).toBlocking().first()
        }
    }

    internal suspend fun uploadImages(imgs: List<String>): List<ShoeCommentImgInfo> {
        // Unlike the other calls, this runs on the caller's dispatcher rather than switching to
        // IO.
        val imgUrls = imageUploader.uploadImagesAsync(imgs)
        val shoeCommentImgInfos = ArrayList<ShoeCommentImgInfo>(imgs.size)
        for (img in imgs) {
            // Element 1 of getImageSize goes in as the first argument and element 0 as the second.
            // The URL is found with indexOf, so if the same path appears twice, both entries get
            // the URL at its first position.
            val imgInfo = ShoeCommentImgInfo(
                    imageTextUtils.getImageSize(img)[1],
                    imageTextUtils.getImageSize(img)[0],
                    imgUrls[imgs.indexOf(img)]
            )
            shoeCommentImgInfos.add(imgInfo)
        }

        return shoeCommentImgInfos
    }


    /** Uploads the comment's local pictures first, then posts the comment with their addresses. */
    suspend fun addShoeComment(addShoeCommentParams: AddShoeCommentParams): String =
        submitShoeComment(addShoeCommentParams)

    suspend fun getShoeCommentInfoDetail(commentId: String): ShoeCommentInfo? = withContext(Dispatchers.IO) {
        // The loader is built with this repository and the id, then invoked at once, and its
        // result is returned.
        ShoeCommentInfoDetailLoader(this@ShoeCommentRepository, commentId)()
    }

    suspend fun likeShoeComment(
            shoeId: Int, commentId: String
    ): String = withContext(Dispatchers.IO) {
        // The third argument is 1 for a like; undoing a like goes through cancelCommentLike
        // instead.
        shoeCommentApi.commentEval(shoeId, commentId, 1).toBlocking().first()
    }

    suspend fun cancelLikeComment(commentId: String): String {
        return withContext(Dispatchers.IO) {
            shoeCommentApi.cancelCommentLike(commentId).toBlocking().first()
        }
    }

    suspend fun deleteComment(
            commentId: String
    ): String {
        return withContext(Dispatchers.IO) {
            shoeCommentApi.deleteComment(commentId).toBlocking().first()
        }
    }
}
