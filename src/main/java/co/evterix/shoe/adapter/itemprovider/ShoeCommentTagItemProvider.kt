package co.evterix.shoe.adapter.itemprovider

import co.evterix.shoe.R
import co.evterix.shoe.bean.CommentTag
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.grouter.GActivityCenter

/** The tags of a shoe's comments as one row, each with its count (view type 1011); a tap opens all the comments. */
class ShoeCommentTagItemProvider : BaseItemProvider<CommentTag, BaseViewHolder>() {
    override fun viewType(): Int = 1011

    override fun layout(): Int = R.layout.shoe_comment_tag_item

    override fun convert(helper: BaseViewHolder, data: CommentTag, position: Int) {
        helper.setText(R.id.tv_text, data.tags.orEmpty().joinToString("   ") { "${it.keyWord}(${it.count})" })
    }

    override fun onItemClick(helper: BaseViewHolder, data: CommentTag, position: Int) {
        GActivityCenter.ShoeCommentListActivityV2().shoeid(data.shoeId).start(mContext)
    }
}
