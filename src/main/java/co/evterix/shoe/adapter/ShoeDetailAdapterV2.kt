/*
 * Binds the shoe detail page list, whose elements are of mixed classes. The constructor registers
 * one provider per row kind, and the comment provider shares the view model passed in. getViewType
 * picks an integer type from each element's runtime class, and getItemProvider returns the
 * provider registered under a given type.
 */
package co.evterix.shoe.adapter

import app.base.shoe.data.bean.ShoeDetailItem
import app.shoe.detail.provider.ShoeCommentItemProvider
import app.base.shoe.detail.provider.ShoeDetailNewsProvider
import app.base.shoe.detail.provider.ShoeDetailNoCommentProvider
import app.shoe.detail.provider.ShoeDetailRecommendProvider
import app.base.shoe.detail.provider.ShoeDetailTalkProvider
import app.shoe.detail.provider.ArticleImagesProvider
import app.shoe.detail.provider.TitleSkipProvider
import co.evterix.shoe.adapter.itemprovider.ShoeCommentTagItemProvider
import co.evterix.shoe.adapter.itemprovider.ShoeUserPhotoItemProvider
import co.evterix.shoe.bean.CommentTag
import co.evterix.shoe.bean.NoCommentItem
import co.evterix.shoe.bean.ShoeCommentInfo
import co.evterix.shoe.bean.ShoeCommentPageType
import co.evterix.shoe.bean.ShoeNews
import co.evterix.shoe.bean.TitleInfo
import co.evterix.shoe.mvvm.comment.ShoeCommentViewModel
import co.evterix.talk.bean.TalkItemNew

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider

class ShoeDetailAdapterV2(viewModel: ShoeCommentViewModel) :
    MultipleItemAdapter<Any, BaseViewHolder>() {
    /**
     * Providers are registered once, when the adapter is built, so every row kind must be added
     * here before any data is bound.
     */
    init {
        addItemProvider(ShoeDetailRecommendProvider(false, "跑鞋详情页-相似推荐"))
        addItemProvider(TitleSkipProvider())
        addItemProvider(ShoeDetailTalkProvider())
        addItemProvider(ArticleImagesProvider())
        addItemProvider(ShoeCommentItemProvider(ShoeCommentPageType.PAGE_SHOE_DETAIL, viewModel))
        addItemProvider(ShoeDetailNewsProvider())
        addItemProvider(ShoeCommentTagItemProvider())
        addItemProvider(ShoeDetailNoCommentProvider())
        addItemProvider(ShoeUserPhotoItemProvider())
    }

    override fun getViewType(item: Any): Int {
        return when (item) {
            is ShoeNews -> {
                1002
            }
            is TitleInfo -> {
                1003
            }
            is TalkItemNew -> {
                // One class can map to two types: a TalkItemNew with showType 3 gets 1005, and any
                // other showType, including 0, gets 1004.
                if (item.showType == 3) 1005 else 1004
            }
            is ShoeCommentInfo -> {
                1006
            }
            is Int -> {
                // A bare Int element in the list is treated as a row kind of its own.
                1010
            }
            is CommentTag -> {
                1011
            }
            is NoCommentItem -> {
                1012
            }
            is ShoeDetailItem -> {
                10013
            }
            else -> {
                // Any element whose class is not matched above gets type 0.
                0
            }
        }
    }

    /**
     * Looks up the provider stored under this type and returns null when none is registered under
     * it.
     */
    fun getItemProvider(type: Int): BaseItemProvider<*, *>? {
        return mProviderDelegate.itemProviders[type]
    }
}
