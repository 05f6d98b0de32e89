/*
 * Binds a recommended article that carries several images into a list row and opens the article
 * when the row is tapped. The three request options are built once in init and reused on every
 * bind. The first image gets left-rounded corners, the second plain cropping and the third
 * right-rounded corners, so the thumbnails read as one strip with rounded outer ends. convert
 * builds the read-count and publisher line, then loads up to three images; onItemClick logs the
 * tap before routing.
 */
package app.shoe.detail.provider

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
 * 多图文章
 */
class ArticleMultiImgProvider : BaseItemProvider<RecommendArticle, BaseViewHolder>() {
    /**
     * Shared by all rows this provider binds; each option crops to fill its view and shows the
     * same rounded placeholder while loading.
     */
    private val mtfLeft: RequestOptions
    private val mtfRIght: RequestOptions
    private val mtfCenter: RequestOptions

    init {
        // The radius is 4dp converted to pixels and is applied only to the left corners of the
        // first thumbnail.
        mtfLeft = RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(),
                RoundedCornersTransformation(ScreenUtils.dpToPx(4f), RoundedCornersTransformation.CornerType.LEFT)))
                .placeholder(R.drawable.bg_cardcell_corners_4)
        mtfCenter = RequestOptions.bitmapTransform(CenterCrop())
                .placeholder(R.drawable.bg_cardcell_corners_4)
        mtfRIght = RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(),
                RoundedCornersTransformation(ScreenUtils.dpToPx(4f), RoundedCornersTransformation.CornerType.RIGHT)))
                .placeholder(R.drawable.bg_cardcell_corners_4)

    }


    /**
     * The adapter matches this against each item's type to route it here; it differs from the 1004
     * and 1002 returned by the other providers.
     */
    override fun viewType(): Int {
        return 1005
    }

    override fun layout(): Int {
        return R.layout.shoe_multiple_img_item_article
    }

    override fun convert(holder: BaseViewHolder, data: RecommendArticle, position: Int) {
        var s = ""
        // Below 10000 the raw count is shown, followed by the reading label and the publisher.
        if (data.readAmount < 10000) {
            s = data.readAmount.toString() + ResourceUtils.getString(R.string.shoe_home_reading) + " / " + data.publisher
        } else {
            //英文版的显示 k
            if (SystemUtils.isChineseLanguage()) {
                // Chinese locales scale by 10000, so a count of 12345 passes 1.2345 to the
                // two-decimal formatter.
                s = NumberFormatter.trimZeroAndTwoDecimals(data.readAmount.toFloat() / 10000).toString() + ResourceUtils.getString(R.string.shoe_home_reading_k) + " / " + data.publisher
            } else {
                // Other locales scale by 1000 in floating point, so 12345 becomes 12.345. The next
                // line drops whatever the formatter put after the decimal point, so only whole
                // thousands are shown.
                var d = NumberFormatter.trimZeroAndOneDecimal((data.readAmount / 1000f).toDouble())
                d = if (d.contains(".")) d.split(".")[0] else d

                s = d + ResourceUtils.getString(R.string.shoe_home_reading_k) + " / " + data.publisher
            }
        }
        holder.setText(R.id.tv_title, data.title)
                .setText(R.id.tv_source_name, s)
        // Rows without images skip loading entirely.
        if (data.images != null && !data.images.isEmpty()) {
            // i tracks the position in the list, and only positions 0 to 2 have a view, so images
            // past the third are ignored.
            var i = 0
            for (img in data.images) {
                when (i) {
                    0 -> {
                        Glide.with(mContext).load(ImageUrlUtils.appendThumbVersion(img, "!/fw/200/compress/true/rotate/auto/format/webp/quality/90")).apply(mtfLeft).placeholder(R.drawable.bg_cardcell_corners_4).into(holder.getView<ImageView>(R.id.iv_img1))
                    }
                    1 -> Glide.with(mContext).load(ImageUrlUtils.appendThumbVersion(img, "!/fw/200/compress/true/rotate/auto/format/webp/quality/90")).apply(mtfCenter).placeholder(R.drawable.bg_cardcell_corners_4).into(holder.getView<ImageView>(R.id.iv_img2))
                    2 -> {
                        Glide.with(mContext).load(ImageUrlUtils.appendThumbVersion(img, "!/fw/200/compress/true/rotate/auto/format/webp/quality/90")).apply(mtfRIght).placeholder(R.drawable.bg_cardcell_corners_4).into(holder.getView<ImageView>(R.id.iv_img3))
                    }
                }
                i++
            }
        }
    }


    /**
     * Logs the click with the article id and title before opening the article URL built from the
     * same id.
     */
    override fun onItemClick(helper: BaseViewHolder, data: RecommendArticle, position: Int) {
        AnalyticsManager.appClick("鞋库-推荐-文章详情", data.articleId.toString(), data.title)
        GRouter.getInstance().startActivity(mContext, LinkUrls.getArticleUrl(data.articleId))
    }
}
