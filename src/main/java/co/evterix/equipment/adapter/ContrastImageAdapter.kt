package co.evterix.equipment.adapter

import android.widget.ImageView
import co.evterix.equipment.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** The pictures of the compared shoes (ShoeContrastImageView), each URL in its own cell. */
class ContrastImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.contrast_image_item) {

    override fun convert(holder: BaseViewHolder, url: String, position: Int) {
        Glide.with(holder.itemView).load(url).into(holder.getView<ImageView>(R.id.iv_shoe_img))
    }
}
