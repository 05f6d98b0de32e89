/*
 * Loads, posts, likes and deletes shoe comments through one ShoeCommentRepository, with every
 * public method running its work inside launchMain. Fetch methods write their result to a private
 * MutableLiveData, which is exposed read-only through a LiveData getter, so screens call a method
 * and then observe the matching LiveData instead of getting a return value. Like, unlike and
 * delete return nothing; once the repository call finishes they broadcast on LiveEventBus, so
 * screens that did not make the call can update. Results are written with value rather than
 * postValue, so the launchMain blocks must run on the main thread.
 */
package co.evterix.shoe.mvvm.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.shoe.state.ShoeCommentLikeState
import app.util2.ResourceUtils
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.shoe.R
import co.evterix.shoe.bean.AddShoeCommentParams
import co.evterix.shoe.bean.KeyWordModel
import co.evterix.shoe.bean.ShoeCommentInfo
import co.evterix.shoe.bean.ShoeCommentPageType
import com.jeremyliao.liveeventbus.LiveEventBus

class ShoeCommentViewModel : BaseViewModel() {

    private val shoeCommentRepository = ShoeCommentRepository()

    /**
     * The getter reads commentId each time it is called, so it works even though that field is
     * declared below it.
     */
    val commentIdLiveData: LiveData<String>
        get() = commentId

    private val commentId = MutableLiveData<String>()

    fun addShoeComment(addShoeCommentParams: AddShoeCommentParams) {
        launchMain {
            // Holds the id the repository returns for the new comment; observers of
            // commentIdLiveData react to each assignment.
            commentId.value = shoeCommentRepository.addShoeComment(addShoeCommentParams)
        }
    }

    val shoeCommentLiveData: LiveData<List<ShoeCommentInfo>>
        get() = shoeCommentList

    private val shoeCommentList = MutableLiveData<List<ShoeCommentInfo>>()

    val shoeCommentTags: LiveData<List<KeyWordModel>>
        get() = shoeCommentTagsLiveData

    private val shoeCommentTagsLiveData = MutableLiveData<List<KeyWordModel>>()

    val hasRunRecordLiveData: LiveData<Boolean>
        get() = hasRunRecord

    private val hasRunRecord = MutableLiveData<Boolean>()

    /**
     * Shares its name with the private field; inside the block, hasRunRecord.value resolves to the
     * field, not to this function.
     */
    fun hasRunRecord(shoeId: Int) {
        launchMain {
            hasRunRecord.value = shoeCommentRepository.hasRunRecord(shoeId)
        }
    }

    val nextPageShoeCommentLiveData: LiveData<List<ShoeCommentInfo>>
        get() = nextPageShoeComments

    private val nextPageShoeComments = MutableLiveData<List<ShoeCommentInfo>>()

    /**
     * isFirstLoad has a default but comes before required parameters, so a caller that leaves it
     * out must pass the remaining arguments by name.
     */
    fun getShoeComments(
        pageType: ShoeCommentPageType,
        isFirstLoad: Boolean = false,
        keywordStatId: Int,
        pageNum: Int,
        pageSize: Int,
        queryRule: Int,
        shoeId: Int
    ) {
        launchMain {
            val result =
                when (pageType) {
                    // Every page type except PAGE_SHOE_COMMENT_LIST goes to
                    // getCommentListWithUser.
                    ShoeCommentPageType.PAGE_SHOE_COMMENT_LIST -> {
                        shoeCommentRepository.getCommentList(
                            keywordStatId,
                            pageNum,
                            pageSize,
                            queryRule,
                            shoeId
                        )
                    }
                    else -> {
                        shoeCommentRepository.getCommentListWithUser(
                            keywordStatId,
                            pageNum,
                            pageSize,
                            queryRule,
                            shoeId
                        )
                    }
                }
            // The list is always published, even when empty, before the tags are considered.
            shoeCommentList.value = result
            // On the first load, the tags come from the first comment, led by an "after use" tag
            if (isFirstLoad && result.isNotEmpty()) {
                // toMutableList copies the list, so inserting the lead tag does not change the
                // comment's own keyWordModels. With keyWordModels [A, B] the tags become [after
                // use, A, B]; with null they are just [after use]. An empty result skips this and
                // leaves the previous tags in place.
                shoeCommentTagsLiveData.value = (result[0].keyWordModels?.toMutableList() ?: mutableListOf())
                    .apply {
                       add(
                           0,
                           KeyWordModel(
                               result[0].usedCommentCount,
                               ResourceUtils.getString(R.string.shoe_add_after_use),
                               5
                           )
                       )
                    }
            }
        }
    }

    /**
     * Routes page types exactly as getShoeComments does, but writes to nextPageShoeComments so
     * later pages reach different observers, and it never touches the tags.
     */
    fun getNextPage(
        pageType: ShoeCommentPageType,
        keywordStatId: Int,
        pageNum: Int,
        pageSize: Int,
        queryRule: Int,
        shoeId: Int
    ) {
        launchMain {
            val result =
                when (pageType) {
                    ShoeCommentPageType.PAGE_SHOE_COMMENT_LIST -> {
                        shoeCommentRepository.getCommentList(
                            keywordStatId,
                            pageNum,
                            pageSize,
                            queryRule,
                            shoeId
                        )
                    }
                    else -> {
                        shoeCommentRepository.getCommentListWithUser(
                            keywordStatId,
                            pageNum,
                            pageSize,
                            queryRule,
                            shoeId
                        )
                    }
                }
            nextPageShoeComments.value = result
        }
    }

    val shoeCommentDetailData: LiveData<ShoeCommentInfo>
        get() = shoeCommentDetail

    private val shoeCommentDetail = MutableLiveData<ShoeCommentInfo>()

    fun getShoeCommentDetail(commentId: String) {
        launchMain {
            // Each call replaces the detail value. The commentId parameter shadows the commentId
            // LiveData field here and in the like and delete methods.
            shoeCommentDetail.value = shoeCommentRepository.getShoeCommentInfoDetail(commentId)
        }
    }

    fun likeComment(shoeId: Int, commentId: String) {
        launchMain {
            // The event is posted only after this call returns; if it throws, the block stops and
            // no event goes out.
            shoeCommentRepository.likeShoeComment(shoeId, commentId)
            // Like and unlike post on the same shoe_comment_like key, so subscribers tell them
            // apart by isLiked.
            LiveEventBus.get("shoe_comment_like", ShoeCommentLikeState::class.java)
                .post(
                    ShoeCommentLikeState(
                        commentId = commentId,
                        isLiked = true
                    )
                )
        }
    }

    fun cancelLikeComment(commentId: String) {
        launchMain {
            // Unlike likeComment, this takes no shoeId; the event still carries only commentId and
            // the flag.
            shoeCommentRepository.cancelLikeComment(commentId)
            LiveEventBus.get("shoe_comment_like", ShoeCommentLikeState::class.java)
                .post(
                    ShoeCommentLikeState(
                        commentId = commentId,
                        isLiked = false
                    )
                )

        }
    }

    fun deleteComment(commentId: String) {
        launchMain {
            shoeCommentRepository.deleteComment(commentId)
            // Posts the bare comment id rather than a state object, on a key of its own.
            LiveEventBus.get("shoe_comment_delete", String::class.java)
                .post(commentId)
        }
    }
}
