/*
 * Binds SpecItem entries in one of two layouts, chosen by detail. Detail mode shows the stock
 * label and a cover with all corners rounded. List mode also shows the spec text, coloured by
 * stock status and selection, on a cover with only the top corners rounded. The selected index
 * comes from BaseSpecAdapter through getSelectedPosition and is compared with each position as it
 * is bound.
 */
package co.evterix.equipment.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import app.util2.ScreenUtils
import co.evterix.base.utils.*
import co.evterix.base.widget.RoundedCornersTransformation
import co.evterix.equipment.R
import co.evterix.equipment.bean.SpecItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder

class SpecItemImgAdapter(layoutRes: Int, private val detail: Boolean = true) : BaseSpecAdapter(layoutRes) {

    // Cover with all corners rounded, used in detail mode
    private val mtf1 =
        MultiTransformation<Bitmap>(FitCenter(), RoundedCorners(ScreenUtils.dpToPx(4f)))

    // Cover with only the top corners rounded, used in list mode
    private val mtf2 =
        MultiTransformation<Bitmap>(FitCenter(), RoundedCornersTransformation(ScreenUtils.dpToPx(4f), RoundedCornersTransformation.CornerType.TOP))

    override fun convert(holder: BaseViewHolder, item: SpecItem, position: Int) {
        // The selected state is assigned on every bind, true or false, so state-list drawables
        // mark only the chosen position, including on recycled views.
        holder.itemView.isSelected = getSelectedPosition() == position
        if (detail){
            // Status 1 and status 0 pass opposite flags to setGone for the out-of-stock label.
            if (item.status == 1) {
                holder.setGone(R.id.tv_outstock, true)
            } else if (item.status == 0) {
                holder.setGone(R.id.tv_outstock, false)
            }
            // Only the first entry of imgInfos is loaded, cast to String. A null or empty list
            // skips the load.
            if (!item.imgInfos.isNullOrEmpty()) {
                Glide.with(mContext).load(item.imgInfos!![0] as String)
                        .apply(RequestOptions.bitmapTransform(mtf1).placeholder(R.drawable.bg_eq_adapter_default).error(R.drawable.bg_eq_adapter_default))
                        .into(holder.getView<ImageView>(R.id.iv_cover))
            }
        }else if (!detail){
            when {
                // With status 1, the spec text uses the secondary colour whatever the selection.
                // With status 0, it uses the theme primary colour only at the selected position
                // and the primary text colour elsewhere.
                item.status == 1 ->{
                    holder.setGone(R.id.tv_outstock, true)
                    holder.setTextColor(R.id.tv_color, mContext.getAttrColor(R.attr.TextSecondary))
                }
                item.status == 0 -> {
                    holder.setGone(R.id.tv_outstock, false)
                    holder.setTextColor(R.id.tv_color, mContext.getAttrColor(if (getSelectedPosition() == position) R.attr.ThemePrimary else R.attr.TextPrimary))
                }
            }
            holder.setText(R.id.tv_color, item.specValue)
            if (!item.imgInfos.isNullOrEmpty()) {
                Glide.with(mContext).load(item.imgInfos!![0] as String)
                        .apply(RequestOptions.bitmapTransform(mtf2).placeholder(R.drawable.bg_eq_adapter_default).error(R.drawable.bg_eq_adapter_default))
                        .into(holder.getView<ImageView>(R.id.iv_cover))
            }
        }
    }
}
