/*
 * Binds trend rows showing an average value, its unit, a comparison explanation and a change
 * arrow. An average of 0 shows "--", and any other value goes through WeightFormatter2. The arrow
 * codes match the data adapter: 0 red, 1 hidden, 2 green. An average of -1 is a failed value that
 * blanks the number and hides both the tip and the arrow.
 */
package co.evterix.ppscale.adapter

import app.device.store.WeightFormatter2
import co.evterix.ppscale.R
import co.evterix.ppscale.bean.AveValueListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 趋势介绍的adapter
 *
 */
class MainTrendDetailAdapter : BaseQuickAdapter<AveValueListBean, BaseViewHolder>(R.layout.item_trend_detail) {
    override fun convert(holder: BaseViewHolder, item: AveValueListBean, position: Int) {
        holder.setText(R.id.tv_item_type, item.aveItemName)

        if (item.aveValue == 0f) {
            holder.setText(R.id.tv_item_value, "--")
        }else {
            // A failed value of -1f is formatted here too, but it is overwritten further down.
            holder.setText(R.id.tv_item_value, WeightFormatter2.formatWeight(item.aveValue))
        }

        holder.setText(R.id.tv_item_value_unit, item.itemUnit)

        holder.setText(R.id.tv_point_tip, item.itemCompareExplain)
        // Both views are shown again first because later branches hide them on recycled holders.
        holder.setVisible(R.id.tv_point_tip, true)
        holder.setVisible(R.id.iv_change_tip, true)
        when (item.itemArrowPoint) {
            0 -> holder.setImageResource(R.id.iv_change_tip, R.drawable.icon_ppscale_arrow_red)
            1 -> holder.setVisible(R.id.iv_change_tip, false)
            2 -> holder.setImageResource(R.id.iv_change_tip, R.drawable.icon_ppscale_arrow_green)
        }

        // This check must follow the formatting and arrow steps, since it overrides them.
        if (item.aveValue == -1f) {
            holder.setText(R.id.tv_item_value, "--")
            holder.setVisible(R.id.tv_point_tip, false)
            holder.setVisible(R.id.iv_change_tip, false)
        }

    }
}
