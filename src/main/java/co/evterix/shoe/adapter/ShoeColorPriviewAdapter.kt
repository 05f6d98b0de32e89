/*
 * Shows a row of colour thumbnails for a shoe and highlights the one selected row. convert loads a
 * small thumbnail for each colour and compares selectPosition with the holder's adapter position
 * to pick the selected or normal background. setSelectPosition only stores the index, while
 * updateSelectPosition also redraws every row.
 */
package co.evterix.shoe.adapter

import android.widget.ImageView

import androidx.core.content.ContextCompat

import app.upload.ImageUrlUtils
import app.util2.ImageLoader

import co.evterix.shoe.R
import co.evterix.shoe.bean.Shoe

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ShoeColorPriviewAdapter :
    BaseQuickAdapter<Shoe.ShoeColorsBean, BaseViewHolder>(R.layout.shoe_item_color_preview_v2) {
    /**
     * -1 matches no adapter position, since positions start at 0, so no row is highlighted at
     * first.
     */
    private var selectPosition = -1

    override fun convert(helper: BaseViewHolder, item: Shoe.ShoeColorsBean, position: Int) {
        val colorPreview = helper.getView<ImageView>(R.id.iv_color_priview)
        // Load a small webp thumbnail of the colour image
        ImageLoader.display(ImageUrlUtils.appendThumbVersion(item.colorImgUrl,
            "!/fw/100/compress/true/rotate/auto/format/webp/quality/90"), colorPreview)
        if (selectPosition == helper.adapterPosition) {
            helper.itemView.background =
                ContextCompat.getDrawable(mContext, R.drawable.shoe_color_priview_item_select_bg)
        } else {
            helper.itemView.background =
                ContextCompat.getDrawable(mContext, R.drawable.shoe_color_priview_item_normal_bg)
        }
    }

    fun getSelectPosition(): Int {
        return selectPosition
    }

    /**
     * Visible rows keep their old background until they are next bound.
     */
    fun setSelectPosition(selectPosition: Int) {
        this.selectPosition = selectPosition
    }

    fun updateSelectPosition(selectPosition: Int) {
        this.selectPosition = selectPosition
        // A full rebind is needed so the old row loses its highlight as well as the new row
        // gaining it.
        notifyDataSetChanged()
    }
}
