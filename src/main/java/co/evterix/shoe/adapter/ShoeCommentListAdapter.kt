/*
 * Lists shoe comments by sending every item to one provider, which is built from the page type and
 * view model.
 */
package co.evterix.shoe.adapter

import app.shoe.detail.provider.ShoeCommentItemProvider

import co.evterix.shoe.bean.ShoeCommentInfo
import co.evterix.shoe.bean.ShoeCommentPageType
import co.evterix.shoe.mvvm.comment.ShoeCommentViewModel

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemAdapter

class ShoeCommentListAdapter(pageType: ShoeCommentPageType, viewModel: ShoeCommentViewModel) :
    MultipleItemAdapter<ShoeCommentInfo, BaseViewHolder>() {

    init {
        addItemProvider(ShoeCommentItemProvider(pageType, viewModel))
    }

    // All items use the shoe comment view type
    override fun getViewType(item: ShoeCommentInfo): Int {
        // Every item maps to this one key, whatever its content, so the provider added in init
        // renders each row.
        return 1006
    }
}
