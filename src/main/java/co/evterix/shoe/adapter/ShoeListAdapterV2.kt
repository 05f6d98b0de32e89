/*
 * Fills one view_shoe row per Shoe with its cover image, its name, a doubled score, a review
 * count, a rating bar and a visibility flag icon.
 */
package co.evterix.shoe.adapter

import android.text.TextUtils
import android.view.View
import android.widget.RatingBar

import app.upload.ImageUrlUtils
import app.util2.ResourceUtils
import co.evterix.shoe.R
import co.evterix.shoe.bean.Shoe

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

/**
 *   跑鞋列表适配器
 * */
class ShoeListAdapterV2 : BaseQuickAdapter<Shoe, BaseViewHolder>(R.layout.view_shoe) {
    override fun convert(helper: BaseViewHolder, item: Shoe, position: Int) {
        // A non-empty coverImg is loaded with a thumbnail suffix appended. An empty or null one
        // falls back to the default drawable.
        if (!TextUtils.isEmpty(item.coverImg)) {
            (helper.getView(R.id.iv_shoe) as SimpleDraweeView).setImageURI(
                ImageUrlUtils.appendThumbVersion(
                    item.coverImg,
                    "!/fw/300/compress/true/rotate/auto/format/webp/quality/90"
                )
            )
        } else {
            helper.getView<SimpleDraweeView>(R.id.iv_shoe).setImageResource(R.drawable.img_shoe_default)
        }
        helper.setText(R.id.tv_shoe_name, item.brandName + " " + item.shoeName)
            .setText(R.id.tv_shoe_score, (item.avgScore * 2).toString() + "")
        val count = item.commentCount
        // Zero comments shows the no-comment text. Otherwise the count is formatted into the
        // reviews string, for example 12.
        if (count == 0) {
            helper.setText(R.id.tv_shoe_re_count, R.string.no_comment)
        } else {
            helper.setText(
                R.id.tv_shoe_re_count,
                ResourceUtils.getString(R.string.shoe_xx_reviews, count)
            )
        }
        val ratingBar = helper.getView<View>(R.id.rating_shoe_comment) as RatingBar
        //评论数小于五条星级给0
        ratingBar.rating = if (item.commentCount < 5) 0f else item.avgScore
        // The score text's visibility follows the same five-comment threshold, and it also
        // requires a non-zero avgScore.
        helper.setGone(R.id.tv_shoe_score, item.avgScore != 0f && item.commentCount >= 5)
        helper.setGone(R.id.iv_shoe_starting, item.is_starting() == 1)
    }
}
