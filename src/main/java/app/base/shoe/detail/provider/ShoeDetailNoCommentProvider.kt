package app.base.shoe.detail.provider

import co.evterix.shoe.R
import co.evterix.shoe.bean.NoCommentItem
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/** Stands in a shoe's detail for the comments when the shoe has none (view type 1012). */
class ShoeDetailNoCommentProvider : BaseItemProvider<NoCommentItem, BaseViewHolder>() {
    override fun viewType(): Int = 1012

    override fun layout(): Int = R.layout.shoe_detail_no_comment_item

    override fun convert(helper: BaseViewHolder, data: NoCommentItem, position: Int) {
    }
}
