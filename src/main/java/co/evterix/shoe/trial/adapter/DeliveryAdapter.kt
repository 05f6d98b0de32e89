/*
 * Binds each delivery tracking entry to one row of a vertical timeline. The first row is
 * highlighted with theme colors and full-color icons, and later rows use tertiary text with the
 * muted icon set. Row position also picks the rounded background and where the connecting line is
 * anchored, so the line begins at the first point and ends at the last. The numeric state code
 * drives both the icon and the text label.
 */
package co.evterix.shoe.trial.adapter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.util2.ResourceUtils
import co.evterix.base.utils.getAttrColor
import co.evterix.shoe.R
import co.evterix.shoe.trial.bean.Info
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DeliveryAdapter : BaseQuickAdapter<Info, BaseViewHolder>(R.layout.delivery_adapter_item) {
    override fun convert(holder: BaseViewHolder, item: Info, position: Int) {
        holder.setText(R.id.tv_time, item.time).setText(R.id.tv_content, item.context)
        // Only the entry at position 0 gets the highlighted colors. Its icon choice covers the
        // same six codes as the muted set in the else branch, and any other code falls back to the
        // default icon.
        if (position == 0) {
            holder.setTextColor(R.id.tv_state, mContext.getAttrColor(R.attr.ThemePrimary))
                .setTextColor(R.id.tv_time, mContext.getAttrColor(R.attr.ThemePrimary))
                .setTextColor(R.id.tv_content, mContext.getAttrColor(R.attr.TextPrimary))
            when (item.state) {
                1 -> holder.setImageResource(R.id.iv_state, R.drawable.ic_collect)
                3 -> holder.setImageResource(R.id.iv_state, R.drawable.ic_receive)
                0 -> holder.setImageResource(R.id.iv_state, R.drawable.ic_transport)
                5 -> holder.setImageResource(R.id.iv_state, R.drawable.ic_dispatch)
                14 -> holder.setImageResource(R.id.iv_state, R.drawable.ic_refusal)
                6 -> holder.setImageResource(R.id.iv_state, R.drawable.ic_return)
                else -> holder.setImageResource(R.id.iv_state, R.drawable.ic_delivery_default)
            }
        } else {
            holder.setTextColor(R.id.tv_state, mContext.getAttrColor(R.attr.TextTertiary))
                .setTextColor(R.id.tv_time, mContext.getAttrColor(R.attr.TextTertiary))
                .setTextColor(R.id.tv_content, mContext.getAttrColor(R.attr.TextTertiary))
            when (item.state) {
                1 -> holder.setImageResource(R.id.iv_state, R.drawable.ic_collect_normal)
                3 -> holder.setImageResource(R.id.iv_state, R.drawable.ic_receive_normal)
                0 -> holder.setImageResource(R.id.iv_state, R.drawable.ic_transport_normal)
                5 -> holder.setImageResource(R.id.iv_state, R.drawable.ic_dispatch_normal)
                14 -> holder.setImageResource(R.id.iv_state, R.drawable.ic_refusal_normal)
                6 -> holder.setImageResource(R.id.iv_state, R.drawable.ic_return_normal)
                else -> holder.setImageResource(R.id.iv_state, R.drawable.ic_delivery_default_normal)
            }
        }
        // The line is re-anchored on every bind because holders are recycled, so constraints left
        // by one position must be overwritten for the next.
        val viewLine: View = holder.getView(R.id.view_line)
        val layoutParams = viewLine.layoutParams as ConstraintLayout.LayoutParams
        // With a single item, position 0 is also the last and this branch wins, so the line runs
        // from the point down to the parent bottom.
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.shape_bg_white_top_corner_16)
            layoutParams.topToTop = holder.getView<View>(R.id.view_point).id
            layoutParams.bottomToBottom = ConstraintSet.PARENT_ID
        } else if (position == mData.size - 1) {
            holder.itemView.setBackgroundResource(R.drawable.shape_bg_white_bottom_corner_16)
            layoutParams.topToTop = ConstraintSet.PARENT_ID
            layoutParams.bottomToBottom = holder.getView<View>(R.id.view_point).id
        } else {
            holder.itemView.setBackgroundColor(ResourceUtils.getColor(R.color.white))
            // Middle rows span the full height so they join both neighbours.
            layoutParams.topToTop = ConstraintSet.PARENT_ID
            layoutParams.bottomToBottom = ConstraintSet.PARENT_ID

        }

        // Assigning the params back requests a new layout; editing the object in place alone would
        // not be picked up.
        viewLine.layoutParams = layoutParams
        holder.setVisible(R.id.iv_state, item.showStateIcon)
        holder.setGone(R.id.tv_state, item.showStateIcon)
        // Codes 8, 9, negative values and anything above 14 have no label here and get empty text.
        holder.setText(R.id.tv_state, when (item.state) {
            0 -> "运输中"
            1 -> "已揽件"
            2 -> "疑难"
            3 -> "已签收"
            4 -> "退签"
            5 -> "派送中"
            6 -> "退回"
            7 -> "转单"
            10 -> "待清关"
            11 -> "清关中"
            12 -> "已清关"
            13 -> "清关异常"
            14 -> "客户拒签"
            else -> ""
        })
    }
}
