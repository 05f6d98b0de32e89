/*
 * Shows each TypeBean's name in a blue gradient label with the scenes typeface, then sizes the
 * label by selection: the selected item gets larger text and a wider box, and the others stay
 * small and narrow.
 */
package co.evterix.track.adapter

import android.widget.TextView
import co.evterix.track.R
import co.evterix.track.bean.TypeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util2.FontUtils
import app.util2.ScreenUtils
import co.evterix.track.ui.TextGradients

class TrackScenesTypeAdapter : BaseQuickAdapter<TypeBean, BaseViewHolder>(R.layout.item_track_type) {
    override fun convert(holder: BaseViewHolder, bean: TypeBean, position: Int) {
        holder.setText(R.id.tv_type, bean.name)
        TextGradients.applyBlueStyle(holder.getView<TextView>(R.id.tv_type))
        holder.setTypeface(R.id.tv_type, FontUtils.getScenesTypeface())
        //设置文字的动态效果
        if (bean.isSelected) {
            // A selected item gets 28sp text in a 91 by 46 dp box, with the dp values converted to
            // pixels for the current screen.
            holder.getView<TextView>(R.id.tv_type).textSize=28f;
            val layoutParams=holder.getView<TextView>(R.id.tv_type).layoutParams
            layoutParams.height=ScreenUtils.dpToPx(46f)
            layoutParams.width=ScreenUtils.dpToPx(91f)
        } else {
            // Both branches set the text size, height and width because holders are reused, so a
            // recycled label would otherwise keep the previous item's size.
            holder.getView<TextView>(R.id.tv_type).textSize=18f;
            val layoutParams=holder.getView<TextView>(R.id.tv_type).layoutParams
            layoutParams.height=ScreenUtils.dpToPx(46f)
            layoutParams.width=ScreenUtils.dpToPx(36f)
        }
    }
}
