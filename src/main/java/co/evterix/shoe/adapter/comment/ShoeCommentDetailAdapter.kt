/*
 * Multi-type adapter for untyped items that maps every item to view type 0.
 */
package co.evterix.shoe.adapter.comment

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemAdapter

class ShoeCommentDetailAdapter : MultipleItemAdapter<Any, BaseViewHolder>() {
    override fun getViewType(item: Any): Int {
        return 0
    }
}
