/*
 * Binds a recommended article with a single cover image into a list row and opens the article when
 * the row is tapped. The read-count line is built the same way as in the multi-image provider.
 * Only the first entry of the image list is loaded, cropped and rounded, with no corner type
 * given.
 */
package app.shoe.detail.provider

import android.graphics.Bitmap
import android.widget.ImageView
import app.link.LinkUrls
import app.upload.ImageUrlUtils
import app.util2.NumberFormatter
import app.util2.ResourceUtils
import app.util2.ScreenUtils
import app.util2.SystemUtils
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.base.widget.RoundedCornersTransformation
import co.evterix.shoe.R
import co.evterix.shoe.bean.RecommendArticle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.grouter.GRouter

/**
 * 单图文章
 */
class ArticleSingleImgProvider : BaseItemProvider<RecommendArticle, BaseViewHolder>() {

    /**
     * Created once in init and reused for every bind: a center crop followed by 4dp rounding,
     * given only a radius and no corner type.
     */
    private val mtf: MultiTransformation<Bitmap>

    init {
        mtf = MultiTransformation(CenterCrop(), RoundedCornersTransformation(ScreenUtils.dpToPx(4f)))
    }

    override fun viewType(): Int {
        return 1004
    }

    override fun layout(): Int {
        return R.layout.shoe_single_img_item_article
    }


    override fun convert(holder: BaseViewHolder, data: RecommendArticle, position: Int) {
        var s = ""
        // Counts under 10000 are shown unformatted; larger ones are scaled per locale below.
        if (data.readAmount < 10000) {
            s = data.readAmount.toString() + ResourceUtils.getString(R.string.shoe_home_reading) + " / " + data.publisher
        } else {
            //英文版的显示 k
            if (SystemUtils.isChineseLanguage()) {
                s = NumberFormatter.trimZeroAndTwoDecimals(data.readAmount.toFloat() / 10000).toString() + ResourceUtils.getString(R.string.shoe_home_reading_k) + " / " + data.publisher
            } else {

                // For example, 25600 becomes 25.6; if the formatter returns 25.6, cutting at the
                // decimal point leaves 25.
                var d = NumberFormatter.trimZeroAndOneDecimal((data.readAmount / 1000f).toDouble())
                d = if (d.contains(".")) d.split(".")[0] else d

                s = d + ResourceUtils.getString(R.string.shoe_home_reading_k) + " / " + data.publisher
            }
        }
        holder.setText(R.id.tv_title, data.title)
                .setText(R.id.tv_source_name, s)
        if (data.images != null && !data.images.isEmpty()) {
            // Only images[0] is used. The request options wrap the shared transformation and are
            // rebuilt on each bind, with the rounded placeholder shown until the image arrives.
            Glide.with(mContext).load(ImageUrlUtils.appendThumbVersion(data.images[0], "!/fw/200/compress/true/rotate/auto/format/webp/quality/90")).apply(RequestOptions.bitmapTransform(mtf).placeholder(R.drawable.bg_cardcell_corners_4)).into(holder.getView<ImageView>(R.id.iv_img))
        }


    }


    override fun onItemClick(helper: BaseViewHolder, data: RecommendArticle, position: Int) {
        AnalyticsManager.appClick("鞋库-推荐-文章详情", data.articleId.toString(), data.title)
        GRouter.getInstance().startActivity(mContext, LinkUrls.getArticleUrl(data.articleId))
    }
}
