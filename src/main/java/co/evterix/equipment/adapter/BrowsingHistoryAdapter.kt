/*
 * Binds MyContrastBean items into browsing-history rows. Each row gets the item's image loaded
 * through Glide with the shared crop-and-round transformation, plus its name and price. The
 * checkbox, add-to-contrast label, right arrow and invalid label are switched on or off from the
 * item's isShowCheckBox flag and whether its status equals 1. Click listeners for four child views
 * are attached once per holder in onViewHolderCreated, so the screen receives those clicks through
 * the adapter's child-click listener.
 */
package co.evterix.equipment.adapter

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import app.util2.ScreenUtils
import co.evterix.base.widget.RoundedCornersTransformation
import co.evterix.equipment.R
import co.evterix.equipment.bean.MyContrastBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BrowsingHistoryAdapter : BaseQuickAdapter<MyContrastBean, BaseViewHolder>(R.layout.browsing_history_item) {

    /**
     * Built once and reused for every row: centre crop first, then a 4dp corner radius converted
     * to pixels.
     */
    private val mtf: MultiTransformation<Bitmap> = MultiTransformation(CenterCrop(),  //中心点处裁剪
                RoundedCornersTransformation(
                        ScreenUtils.dpToPx(4f)
                )) //圆角

    override fun convert(holder: BaseViewHolder, item: MyContrastBean, position: Int) {
        // Placeholder and error use the same default drawable, so a row whose image is loading or
        // fails keeps the same look.
        Glide.with(mContext)
                .load(item.img)
                .apply(RequestOptions
                        .bitmapTransform(mtf)
                        .placeholder(R.drawable.bg_eq_adapter_default)
                        .error(R.drawable.bg_eq_adapter_default)).into(holder.getView<ImageView>(R.id.iv_shoe_img))

        holder.setText(R.id.tv_shoe_name, item.name)
        holder.setText(R.id.tv_price, item.price.toString())

        // Every branch sets the checkbox visibility explicitly because holders are recycled, and a
        // state left from a previous item would otherwise show.
        if (item.isShowCheckBox) {
            if (item.status == 1) {
                holder.setGone(R.id.checkbox, true)
            } else {
                holder.setVisible(R.id.checkbox, true)
            }
        } else {
            holder.setGone(R.id.checkbox, false)
        }
        // The add-to-contrast flag is true only outside checkbox mode and only when status is 1.
        holder.setGone(R.id.tv_add_contrast, !item.isShowCheckBox && item.status == 1)
        holder.setGone(R.id.iv_arrow_right, !item.isShowCheckBox)
        // The invalid label's flag is true for any status other than 1.
        holder.setGone(R.id.tv_invalid, item.status != 1)
        // Checked state is rewritten on every bind for the same recycling reason.
        holder.setChecked(R.id.checkbox, item.isChecked)

    }

    /**
     * Runs once per created holder rather than per bind, so listeners are not stacked up when rows
     * are reused.
     */
    override fun onViewHolderCreated(holder: BaseViewHolder, parent: ViewGroup, viewType: Int) {
        holder.addOnClickListener(R.id.cl_left)
            .addOnClickListener(R.id.checkbox)
                .addOnClickListener(R.id.iv_arrow_right)
        .addOnClickListener(R.id.tv_add_contrast)

    }

}
