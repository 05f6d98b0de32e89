/*
 * Binds one multi-image article row. It sets the title and a line with the read count and subject
 * name, then loads up to three image URLs with Glide. Every image is cropped to fill its view, and
 * only the outer two get rounded corners, on their outer side. Tapping the row routes to the
 * article's URL.
 */
package app.shoe.detail.provider

import android.graphics.Bitmap
import android.widget.ImageView
import app.link.LinkUrls
import app.util2.ScreenUtils
import co.evterix.base.widget.RoundedCornersTransformation
import co.evterix.shoe.R
import co.evterix.talk.bean.TalkItemNew
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.grouter.GRouter

/**
 * File description:多图的文章
 */
class ArticleImagesProvider : BaseItemProvider<TalkItemNew, BaseViewHolder>() {
    /**
     * First image: CenterCrop, then rounding of the left corners only, by 4dp, so the strip of
     * three reads as one card with rounded outer edges.
     */
    private val roundedLeftOptions = RequestOptions.bitmapTransform(
        MultiTransformation<Bitmap>(
            CenterCrop(),
            RoundedCornersTransformation(
                ScreenUtils.dpToPx(4f),
                RoundedCornersTransformation.CornerType.LEFT
            )
        )
    ).placeholder(R.drawable.bg_cardcell_corners_4)

    /**
     * Middle image: cropped only, so its corners stay square where it meets its neighbours.
     */
    private val centerCropOptions = RequestOptions.bitmapTransform(
        CenterCrop()
    ).placeholder(R.drawable.bg_cardcell_corners_4)

    /**
     * Third image mirrors the first with the right corners rounded; all three option sets share
     * the same placeholder.
     */
    private val roundedRightOptions = RequestOptions.bitmapTransform(
        MultiTransformation<Bitmap>(
            CenterCrop(),
            RoundedCornersTransformation(
                ScreenUtils.dpToPx(4f),
                RoundedCornersTransformation.CornerType.RIGHT
            )
        )
    ).placeholder(R.drawable.bg_cardcell_corners_4)

    override fun convert(helper: BaseViewHolder, data: TalkItemNew, position: Int) {
        helper
            .setText(R.id.tv_title, data.title)
            .setText(R.id.tv_source_name, "${data.followCnt}阅读 / ${data.subjectName}")
        // A null list skips image loading. Because let is inline, the return on an empty list
        // exits convert itself, after both texts are already set.
        data.images?.let {
            if (it.isEmpty()) return
            // Only indexes 0 to 2 map to views; a fourth or later URL matches no branch and is
            // ignored.
            it.forEachIndexed { index, s ->
                when(index){
                    0 -> Glide.with(mContext).load(s).apply(roundedLeftOptions)
                        .into(helper.getView<ImageView>(R.id.iv_img1))
                    1 -> Glide.with(mContext).load(s).apply(centerCropOptions)
                        .into(helper.getView<ImageView>(R.id.iv_img2))
                    2 -> Glide.with(mContext).load(s).apply(roundedRightOptions)
                        .into(helper.getView<ImageView>(R.id.iv_img3))
                }

            }
        }
    }

    /**
     * The destination is built from articleId alone; the title and images play no part in routing.
     */
    override fun onItemClick(helper: BaseViewHolder, data: TalkItemNew, position: Int) {
        GRouter.getInstance().startActivity(
            mContext,
            LinkUrls.getArticleUrl(data.articleId) )
    }

    /**
     * Type code 1005 ties this provider to its items in the multi-type adapter and must differ
     * from other providers' codes, such as 1003.
     */
    override fun viewType(): Int = 1005

    override fun layout(): Int = R.layout.shoe_multiple_img_item_article
}
