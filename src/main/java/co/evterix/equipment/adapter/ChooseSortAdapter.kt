package co.evterix.equipment.adapter

import co.evterix.equipment.R
import co.evterix.equipment.bean.SortBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** The sort options of ChoosePopupWindow: each name, the chosen one marked as selected. */
class ChooseSortAdapter : BaseQuickAdapter<SortBean, BaseViewHolder>(R.layout.item_choose_sort) {

    override fun convert(holder: BaseViewHolder, item: SortBean, position: Int) {
        holder.setText(R.id.tv_sort_name, item.name)
        holder.getView<android.view.View>(R.id.tv_sort_name).isSelected = item.isChoose
    }
}
