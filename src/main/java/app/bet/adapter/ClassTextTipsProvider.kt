/*
 * Binds a list header row of view type 0: it shows the item's title as the tip text and colours
 * the vertical line when the title matches one of two exact strings.
 */
package app.bet.adapter

import app.util2.ResourceUtils
import co.evterix.bet.R
import co.evterix.bet.bean.ClassTextType
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class ClassTextTipsProvider : BaseItemProvider<ClassTextType, BaseViewHolder>() {

    override fun viewType(): Int {
        return 0
    }

    override fun layout(): Int {
        return R.layout.item_bet_partin_tips
    }

    override fun convert(
        holder: BaseViewHolder,
        item: ClassTextType,
        position: Int
    ) {
        holder.setText(R.id.tv_tips, item.title)
        // Only these two exact titles recolour the line. Any other title leaves whatever
        // background the recycled row view already had.
        when (item.title) {
            "历史参与" -> {
                holder.setBackgroundColor(
                    R.id.view_line_vertical,
                    ResourceUtils.getColor(R.color.OtherTag)
                )
            }

            "我的参与" -> {
                holder.setBackgroundColor(
                    R.id.view_line_vertical,
                    ResourceUtils.getColor(R.color.ThemePrimaryRed)
                )
            }
        }
    }

}
