/*
 * Fills the head row of a shoe's detail list from the ShoeDetailItem that wraps the shoe. Each
 * bind calls convert, which sets every view from the shoe in one pass, and the rating bar takes
 * the average score unchanged.
 */
package app.base.shoe.detail.provider

import android.widget.ImageView
import android.widget.RatingBar
import app.base.shoe.data.bean.ShoeDetailItem
import app.util2.ImageLoader
import app.util2.ResourceUtils
import co.evterix.shoe.R
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/** The head of a shoe's detail (view type 10013): its cover, brand and name, score of ten and comment count. */
class ShoeDetailNewsProvider : BaseItemProvider<ShoeDetailItem, BaseViewHolder>() {
    override fun viewType(): Int = 10013

    override fun layout(): Int = R.layout.shoe_detail_head_item

    override fun convert(helper: BaseViewHolder, data: ShoeDetailItem, position: Int) {
        val shoe = data.shoeDetail
        ImageLoader.loadImage(shoe.coverImg, helper.getView<ImageView>(R.id.iv_shoe))
        helper.getView<RatingBar>(R.id.rb_shoe).rating = shoe.avgScore
        // Without a brand the shoe's name stands alone; otherwise brand and name are joined by a
        // space. The score text doubles the average, so 4.5 reads "9.0".
        helper.setText(R.id.tv_shoe_name, if (shoe.brandName.isNullOrEmpty()) shoe.shoeName else shoe.brandName + " " + shoe.shoeName)
            .setText(R.id.tv_shoe_sourve, (shoe.avgScore * 2).toString())
            .setText(R.id.tv_comment_count, ResourceUtils.getString(R.string.shoe_xx_comments, shoe.commentCount))
    }
}
