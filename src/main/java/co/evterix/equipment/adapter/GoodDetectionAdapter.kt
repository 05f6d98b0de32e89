/*
 * Renders a comparison table where position 0 acts as a header row and the others as result rows.
 * The header row shows name and name2 in the secondary text colour on a shaded background, with no
 * divider and no icon. Other rows show the name in the primary colour on a transparent background.
 * Their match cell is driven by type: 0 means no data, 1 means match and 2 means mismatch. Each
 * type has its own text, colour and left icon sized by dp.
 */
package co.evterix.equipment.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util2.ScreenUtils
import co.evterix.equipment.R
import co.evterix.equipment.bean.GoodMatchBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GoodDetectionAdapter : BaseQuickAdapter<GoodMatchBean, BaseViewHolder>(R.layout.good_detection_item) {
    /**
     * 16dp in pixels, computed once at construction. It is used as both width and height of the
     * status icon. setCompoundDrawables draws with the bounds already set on the drawable, so they
     * must be set first.
     */
    val dp = ScreenUtils.dpToPx(16f)
    override fun convert(holder: BaseViewHolder, bean: GoodMatchBean, position: Int) {
        holder.setText(R.id.tv_good_type, bean.title)
        //对第一个隐藏下划线
        holder.setVisible(R.id.line_horizontal, position != 0)

        val tvGoodName = holder.getView<TextView>(R.id.tv_good_name)
        tvGoodName.text = bean.name
        // Both branches set colour and background because a recycled holder may have been row 0
        // before, or the reverse.
        if (position == 0) {
            tvGoodName.setTextColor(ContextCompat.getColor(mContext, R.color.TextSecondary))
            tvGoodName.setBackgroundColor(Color.parseColor("#4D212428"))
        } else {
            tvGoodName.setTextColor(ContextCompat.getColor(mContext, R.color.TextPrimary))
            tvGoodName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }
        val goodMatch = holder.getView<TextView>(R.id.tv_good_match)
        val bgGoodMatch = holder.getView<View>(R.id.bg_good_match)

        if (position == 0) {
            goodMatch.text = bean.name2
            // Clears any status icon a recycled holder carried from a result row.
            goodMatch.setCompoundDrawables(null, null, null, null)
            goodMatch.setTextColor(ContextCompat.getColor(mContext, R.color.TextSecondary))
            bgGoodMatch.setBackgroundColor(Color.parseColor("#4D212428"))
        } else {
            bgGoodMatch.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
            //0无数据，1匹配，2不匹配
            when (bean.type) {
                0 -> {
                    goodMatch.text = "无数据"
                    goodMatch.setTextColor(ContextCompat.getColor(mContext, R.color.OtherTag))
                    // getDrawable can return null; the safe call skips setBounds, and a null
                    // drawable leaves the left slot empty.
                    val drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_state_missing)
                    drawable?.setBounds(0, 0, dp, dp)//第一0是距左边距离，第二0是距上边距离，dp分别是长宽
                    goodMatch.setCompoundDrawables(drawable, null, null, null)//只放左边

                }
                1 -> {
                    goodMatch.text = "匹配"
                    goodMatch.setTextColor(ContextCompat.getColor(mContext, R.color.OtherGreen))
                    val drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_state_yes)
                    drawable?.setBounds(0, 0, dp, dp)//第一0是距左边距离，第二0是距上边距离，dp分别是长宽
                    goodMatch.setCompoundDrawables(drawable, null, null, null)//只放左边

                }
                2 -> {
                    goodMatch.text = "不匹配"
                    goodMatch.setTextColor(ContextCompat.getColor(mContext, R.color.ThemePrimaryRed))
                    val drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_state_no)
                    drawable?.setBounds(0, 0, dp, dp)//第一0是距左边距离，第二0是距上边距离，dp分别是长宽
                    goodMatch.setCompoundDrawables(drawable, null, null, null)//只放左边

                }
            }
        }
    }
}
