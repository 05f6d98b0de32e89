/*
 * Binds each ContrastMatchBean row: the title fills a heading, and two result fields show the
 * states of oneMatch and twoMatch. Each match code picks a label, a colour and a status icon, and
 * the icon is drawn left of the text at a size fixed once per adapter. Both fields follow the same
 * three-way mapping, so a change to one state has to be made in both when blocks.
 */
package co.evterix.equipment.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util2.ScreenUtils
import co.evterix.equipment.R
import co.evterix.equipment.bean.ContrastMatchBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ShoeDetectionAdapter : BaseQuickAdapter<ContrastMatchBean,BaseViewHolder> (R.layout.shoe_detection_item)  {

    /**
     * Icon edge length, computed once per adapter with ScreenUtils.dpToPx(16f) and used as both
     * width and height, so every status icon is square.
     */
    val dp : Int = ScreenUtils.dpToPx(16f)

    override fun convert(holder: BaseViewHolder, bean: ContrastMatchBean, position: Int) {

        // The divider is hidden only on row 0, so it sits between rows and never above the first
        // one.
        holder.setText(R.id.tv_contrast_type,bean.title)
                .setVisible(R.id.line_horizontal,position != 0)

        val tvContrastName1=(holder.getView(R.id.tv_contrast_name1) as TextView)
        val tvContrastName2=(holder.getView(R.id.tv_contrast_name2) as TextView)


        // Code 0 shows the missing-data label in the tag colour, 1 the match label in green with
        // the yes icon, and 2 the mismatch label in the primary red with the no icon.
        when (bean.oneMatch){
            0->{
                tvContrastName1.text="无数据"
                tvContrastName1.setTextColor(ContextCompat.getColor(mContext,R.color.OtherTag))
                val drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.icon_state_missing)
                // setCompoundDrawables draws with the drawable's current bounds, so the icon needs
                // these bounds to get a size. getDrawable may return null, which is why the calls
                // are safe calls.
                drawableLeft?.setBounds(0,0,dp,dp)
                tvContrastName1.setCompoundDrawables(drawableLeft,null,null,null)
            }
            1->{
                tvContrastName1.text="匹配"
                tvContrastName1.setTextColor(ContextCompat.getColor(mContext,R.color.OtherGreen))
                val drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.icon_state_yes)
                drawableLeft?.setBounds(0,0,dp,dp)
                tvContrastName1.setCompoundDrawables(drawableLeft,null,null,null)
            }
            2->{
                tvContrastName1.text="不匹配"
                tvContrastName1.setTextColor(ContextCompat.getColor(mContext,R.color.ThemePrimaryRed))
                val drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.icon_state_no)
                drawableLeft?.setBounds(0,0,dp,dp)
                tvContrastName1.setCompoundDrawables(drawableLeft,null,null,null)
            }
        }



        // This is the same mapping applied to twoMatch. The icon goes in the left slot here too,
        // even where the local is named drawableRight.
        when (bean.twoMatch){
            0->{
                tvContrastName2.text="无数据"
                tvContrastName2.setTextColor(ContextCompat.getColor(mContext,R.color.OtherTag))
                val drawableRight = ContextCompat.getDrawable(mContext, R.drawable.icon_state_missing)
                drawableRight?.setBounds(0,0,dp,dp)
                tvContrastName2.setCompoundDrawables(drawableRight,null,null,null)
            }
            1->{
                tvContrastName2.text="匹配"
                tvContrastName2.setTextColor(ContextCompat.getColor(mContext,R.color.OtherGreen))
                val drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.icon_state_yes)
                drawableLeft?.setBounds(0,0,dp,dp)
                tvContrastName2.setCompoundDrawables(drawableLeft,null,null,null)
            }
            2->{
                tvContrastName2.text="不匹配"
                tvContrastName2.setTextColor(ContextCompat.getColor(mContext,R.color.ThemePrimaryRed))
                val drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.icon_state_no)
                drawableLeft?.setBounds(0,0,dp,dp)
                tvContrastName2.setCompoundDrawables(drawableLeft,null,null,null)
            }
        }
    }

}
