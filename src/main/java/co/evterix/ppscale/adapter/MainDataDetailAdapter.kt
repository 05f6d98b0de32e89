/*
 * Fills each measurement row with its name, value, unit, a tip and a change arrow. The tip is
 * green when IndexNameMatcher matches the index to the name, and red otherwise. Arrow code 0 shows
 * the red arrow, 1 hides it and 2 shows the green arrow. A value of -1 marks a failed reading and
 * overwrites the tip, value and arrow set earlier, so that check must stay last.
 */
package co.evterix.ppscale.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.device.store.IndexNameMatcher
import app.util2.ResourceUtils
import co.evterix.ppscale.R
import co.evterix.ppscale.bean.PPScaleItemValueBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 数据框的adapter
 */
class MainDataDetailAdapter : BaseQuickAdapter<PPScaleItemValueBean, BaseViewHolder>(R.layout.item_data_detail) {

    override fun convert(holder: BaseViewHolder, item: PPScaleItemValueBean, position: Int) {
        holder.setText(R.id.tv_item_type, item.itemName)
        // The tip is cleared first so a recycled row with an empty itemIndex shows no leftover
        // text.
        holder.setText(R.id.tv_point_tip, "")
        if (!TextUtils.isEmpty(item.itemIndex)) {
            holder.setText(R.id.tv_point_tip, item.itemIndex)

            // itemIndex is known non-empty here, but itemName!! throws if the name is null.
            if (IndexNameMatcher.isNameMatch(item.itemIndex!!, item.itemName!!)) {
                holder.setTextColor(R.id.tv_point_tip, ResourceUtils.getColor(R.color.OtherGreen))
            }else {
                holder.setTextColor(R.id.tv_point_tip, ResourceUtils.getColor(R.color.ThemePrimaryRed))
            }
        }

        holder.setText(R.id.tv_item_value, item.itemValue.toString())
        holder.setText(R.id.tv_item_value_unit, item.itemUnit)

        // The icon is made visible again before the switch, because code 1 hides it and recycled
        // holders would otherwise stay hidden.
        holder.setVisible(R.id.iv_change_tip, true)
        when (item.itemArrowPoint) {
            0 -> holder.setImageResource(R.id.iv_change_tip, R.drawable.icon_ppscale_arrow_red)
            1 -> holder.setVisible(R.id.iv_change_tip, false)
            2 -> holder.setImageResource(R.id.iv_change_tip, R.drawable.icon_ppscale_arrow_green)
        }


        // A value of -1f replaces the tip with the failure text in the OtherTag colour, the value
        // with "--", and hides the arrow.
        if (item.itemValue == -1f) {
            holder.setText(R.id.tv_point_tip, "读取失败")
            holder.setTextColor(R.id.tv_point_tip, ContextCompat.getColor(mContext, R.color.OtherTag))
            holder.setText(R.id.tv_item_value, "--")
            holder.setVisible(R.id.iv_change_tip, false)
        }


    }
}
