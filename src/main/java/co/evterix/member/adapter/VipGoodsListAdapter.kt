/*
 * Binds one VIP purchase option per row: the corner badge, title, price and explanatory subtitle
 * come from VipGoodsData. The item's isSelect flag is copied onto every labelled view and the
 * container, so the row's selected styling switches as a whole. The adapter only reads isSelect;
 * whoever owns the list must set it and refresh the rows.
 */
package co.evterix.member.adapter

import android.widget.LinearLayout
import android.widget.TextView
import co.evterix.member.bean.VipGoodsData
import co.evterix.user.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VipGoodsListAdapter : BaseQuickAdapter<VipGoodsData, BaseViewHolder>(R.layout.item_vip_price) {

    override fun convert(holder: BaseViewHolder, item: VipGoodsData, position: Int) {

        // Price is divided by 100 and printed with two decimals, so a price of 1990 shows as
        // 19.90.
        holder.setText(R.id.tv_corner, item.subscript)
                .setText(R.id.tv_vip_time, item.title)
                .setText(R.id.tv_vip_price, String.format("%.2f", item.price.toDouble() / 100))
                .setText(R.id.tv_vip_price_explain, item.subTitle)
        // The corner badge is shown only when the subscript text is non-empty.
        holder.setVisible(R.id.tv_corner, item.subscript.isNotEmpty())
        // The same isSelect value goes to all five views so they never disagree about the selected
        // state.
        holder.getView<TextView>(R.id.tv_vip_time).isSelected = item.isSelect
        holder.getView<TextView>(R.id.tv_price_symbol).isSelected = item.isSelect
        holder.getView<TextView>(R.id.tv_vip_price).isSelected = item.isSelect
        holder.getView<TextView>(R.id.tv_vip_price_explain).isSelected = item.isSelect
        holder.getView<LinearLayout>(R.id.layout_vip_price).isSelected = item.isSelect
    }
}
