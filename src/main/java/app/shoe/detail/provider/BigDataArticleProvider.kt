/*
 * Renders a BigDataArticle as one row of a multi-type list and opens the article when the row is
 * tapped. convert fills the title, subtitle, read count, publish type, publish time and cover
 * image. viewType and layout tie the provider to its row.
 */
package app.shoe.detail.provider

import android.graphics.Bitmap
import android.widget.ImageView

import co.evterix.base.widget.RoundedCornersTransformation
import co.evterix.shoe.R
import co.evterix.shoe.bean.BigDataArticle

import app.util2.NumberFormatter
import app.util2.ResourceUtils
import app.util2.ScreenUtils
import app.util2.SystemUtils
import app.util2.TimeFormatter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.grouter.GRouter

import app.link.LinkUrls

class BigDataArticleProvider : BaseItemProvider<BigDataArticle, BaseViewHolder>() {
    /**
     * Built once and reused for every row: crops to fill the view, then rounds the corners by 4 dp
     * converted to pixels.
     */
    private val multiTransformation = MultiTransformation<Bitmap>(
            CenterCrop(),
            RoundedCornersTransformation(ScreenUtils.dpToPx(4f))
    )

    override fun convert(viewHolder: BaseViewHolder, bigDataArticle: BigDataArticle, i: Int) {
        // A null hides the view, and a value shows it again, since a recycled holder may keep a
        // hidden state from an earlier item.
        bigDataArticle.title?.let { viewHolder.setText(R.id.tv_title, it).setGone(R.id.tv_title, true) } ?: viewHolder.setGone(R.id.tv_title, false)
        bigDataArticle.subTitle?.let { viewHolder.setText(R.id.tv_subtitle, it).setGone(R.id.tv_subtitle, true) } ?: viewHolder.setGone(R.id.tv_subtitle, false)

        val readAmount = bigDataArticle.readAmount
        // Only counts of 10000 or more are shortened; smaller ones are shown whole.
        val amountStr = if (readAmount != null && readAmount >= 10000) {
            var paramStr: String
            if (SystemUtils.isChineseLanguage()) {
                // Chinese text counts in ten-thousands, so 25600 becomes 2.56 before formatting.
                paramStr = NumberFormatter.trimZeroAndTwoDecimals(readAmount / 10000f)
                paramStr += ResourceUtils.getString(R.string.shoe_home_reading_k)
            } else {
                // Other languages count in thousands. For example, 25600 gives 25.6, and the
                // fraction is then cut off, leaving "25".
                paramStr = NumberFormatter.trimZeroAndOneDecimal(readAmount / 1000f)
                if (paramStr.contains(".")) {
                    paramStr = paramStr.split(".")[0]
                }
                paramStr += ResourceUtils.getString(R.string.shoe_home_reading_k)
            }
            paramStr + " / " + bigDataArticle.publishType
        } else {
            "$readAmount${ResourceUtils.getString(R.string.shoe_home_reading)} / ${bigDataArticle.publishType}"
        }
        viewHolder.setText(R.id.tv_publisher, amountStr)

        viewHolder.setText(R.id.tv_pubsh_time, TimeFormatter.formatTime(bigDataArticle.publishTime))
        bigDataArticle.imageUrl?.run {
            Glide.with(mContext).load(this)
                    .apply(RequestOptions.bitmapTransform(multiTransformation))
                    .placeholder(R.drawable.bg_cardcell_corners_4)
                    .into(viewHolder.getView<ImageView>(R.id.iv_big_iv))
        } ?: run {
            // Clearing cancels any load still pending for this recycled view, so an earlier row's
            // image cannot appear here later.
            Glide.with(mContext).clear(viewHolder.getView<ImageView>(R.id.iv_big_iv))
            viewHolder.setImageResource(R.id.iv_big_iv, R.drawable.bg_cardcell_corners_4)
        }
    }

    override fun onItemClick(baseViewHolder: BaseViewHolder, bigDataArticle: BigDataArticle, position: Int) {
        // The article ID becomes a route URL, and the router opens it.
        GRouter.getInstance().startActivity(mContext, LinkUrls.getArticleUrl(bigDataArticle.getArticleId()))
    }

    /**
     * This key lets the multi-type adapter pick this provider, so it must differ from the other
     * providers' keys.
     */
    override fun viewType(): Int = 1009

    override fun layout(): Int = R.layout.big_data_article_item
}
