/*
 * Category list with one selected index that drives how every row is styled. The selected row gets
 * the primary background, primary text and a visible indicator. The rows directly above and below
 * it get dedicated top and bottom background drawables. All remaining rows use the card cell
 * colour with secondary text.
 */
package co.evterix.equipment.adapter

import android.view.View
import co.evterix.base.utils.getAttrColor
import co.evterix.equipment.R
import co.evterix.equipment.bean.CategoryItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LeftNavAdapter : BaseQuickAdapter<CategoryItem, BaseViewHolder>(R.layout.choose_goods_type_adapter_item) {
    /**
     * Defaults to the first row. The setter refreshes the whole list because up to six rows
     * change: the old and new selection and their neighbours.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: CategoryItem, position: Int) {
        holder.setText(R.id.tv_goods_type, item.categoryName)
        holder.setVisible(R.id.view_selected, selectedPosition == position)
        val viewBg = holder.getView<View>(R.id.view_bg)
        if (selectedPosition == position) {
            viewBg.setBackgroundColor(mContext.getAttrColor(R.attr.BackgroundPrimary))
            holder.setTextColor(R.id.tv_goods_type, mContext.getAttrColor(R.attr.TextPrimary))
        } else {
            // With selectedPosition 3, row 2 gets bg_good_type_top and row 4 gets
            // bg_good_type_bottom. With selectedPosition 0 there is no row above, so only row 1
            // gets a special background.
            if (position == selectedPosition - 1) {
                viewBg.setBackgroundResource(R.drawable.bg_good_type_top)
            } else if (position == selectedPosition + 1) {
                viewBg.setBackgroundResource(R.drawable.bg_good_type_bottom)
            } else {
                viewBg.setBackgroundColor(mContext.getAttrColor(R.attr.CardCellBackground))
            }
            holder.setTextColor(R.id.tv_goods_type, mContext.getAttrColor(R.attr.TextSecondary))
        }

    }
}
