/*
 * loadShoe starts the comment, wear-photo and talk requests together, then fetches the shoe data
 * on the calling coroutine. It awaits each request in the order its section appears. shoe is set
 * as soon as the shoe data arrives, and items is set only once the whole list is built.
 */
package co.evterix.shoe.mvvm.shoedetail

import androidx.lifecycle.MutableLiveData
import app.base.shoe.data.bean.ShoeDetailItem
import app.shoe.comment.ShoeWearPhotoGrouper
import app.util2.ResourceUtils
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.shoe.R
import co.evterix.shoe.bean.CommentTag
import co.evterix.shoe.bean.NoCommentItem
import co.evterix.shoe.bean.ShoeDetail
import co.evterix.shoe.bean.TitleInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

/**
 * A shoe's detail as ShoeDetailAdapterV2's rows: its head, the best comments with their tags (or a
 * line saying there are none), users' wear photos in rows of three, articles and the similar shoes,
 * each section under its title. A section whose request fails is left out; when the shoe itself
 * fails, error gets it.
 */
class ShoeDetailViewModel : BaseViewModel() {
    private val repository = ShoeDetailRepository()
    val shoe = MutableLiveData<ShoeDetail>()
    val items = MutableLiveData<List<Any>>()

    fun loadShoe(shoeId: Int) {
        launchMain {
            // With supervisorScope, one failed async does not cancel its siblings. Each await is
            // wrapped in runCatching, so a failure becomes an empty section.
            items.value = supervisorScope {
                val comments = async { getShoeComments(repository, shoeId) }
                val photos = async { fetchUserWearPhotos(repository, shoeId) }
                val talks = async { fetchTalkItemNew(repository, shoeId) }
                // This runs after the three asyncs start, so it overlaps them. If it throws, the
                // scope cancels those requests and items is not changed.
                val data = repository.getShoeData(shoeId)
                shoe.value = data.shoeDetail
                val list = mutableListOf<Any>(ShoeDetailItem(data.shoeDetail))
                val shoeComments = runCatching { awaitShoeComments(comments) }.getOrNull().orEmpty()
                // The title appends the shoe's total commentCount in brackets, for example "(12)".
                // Its arrow shows only if any best comment came back.
                list.add(TitleInfo(2, ResourceUtils.getString(R.string.shoe_add_best_comment) + "(" + data.shoeDetail.commentCount + ")",
                    shoeComments.isNotEmpty(), shoeId))
                if (shoeComments.isEmpty()) {
                    list.add(NoCommentItem())
                } else {
                    // Tags are taken from the first comment's keyword list only, and only when
                    // that list is non-empty.
                    shoeComments[0].keyWordModels?.takeIf { it.isNotEmpty() }?.let { list.add(CommentTag(shoeId, it)) }
                    list.addAll(shoeComments)
                }
                val wearPhotos = runCatching { awaitUserWearPhotos(photos) }.getOrNull().orEmpty()
                if (wearPhotos.isNotEmpty()) {
                    list.add(TitleInfo(4, ResourceUtils.getString(R.string.shoe_detail_wear_photos), true, shoeId))
                    list.addAll(ShoeWearPhotoGrouper.groupWearPhotos(wearPhotos))
                }
                val articles = runCatching { awaitTalkItemNew(talks) }.getOrNull().orEmpty()
                if (articles.isNotEmpty()) {
                    list.add(TitleInfo(1, ResourceUtils.getString(R.string.shoe_detail_articles), true, shoeId))
                    list.addAll(articles)
                }
                val similar = data.shoeNews.orEmpty()
                if (similar.isNotEmpty()) {
                    // Similar shoes come with the shoe data rather than from a separate request,
                    // and their title gets no arrow.
                    list.add(TitleInfo(3, ResourceUtils.getString(R.string.shoe_detail_similar), false, shoeId))
                    list.addAll(similar)
                }
                list
            }
        }
    }
}
