/*
 * Fills a share card from a shoe comment and ends it with a QR code. bindComment sets the shoe
 * title, cover and avatar images, the doubled scores, a six-axis radar chart, the title and
 * content text and the first comment image. It then builds a QR bitmap with a rounded launcher
 * icon in the middle. setShareShortUrl draws a new QR bitmap into the same view, so whichever of
 * the two methods runs last decides what the code encodes.
 */
package co.evterix.shoe.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import cn.bertsir.zbar.QRUtils
import co.evterix.app.utils.image.ImageUtilsV2
import co.evterix.shoe.R
import co.evterix.shoe.bean.AddShoeCommentParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.upload.ImageUrlUtils
import app.util2.FontUtils
import app.util2.ImageLoader
import app.util2.ScreenUtils
import kotlinx.android.synthetic.main.view_shoe_comment_share.view.*

class ShoeCommentShareView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_shoe_comment_share, this)

    }

    // An empty shoeName leaves the old title text, and an empty coverImg loads nothing, so a
    // reused view keeps its earlier values there.
    fun bindComment(commentParams: AddShoeCommentParams, shoeName: String, commentId: String, brandName: String, coverImg: String, faceUrl : String, gender : Int, nick: String) {
        if (!TextUtils.isEmpty(shoeName)) {
            tv_shoe_name.text = "${brandName} ${shoeName}"
        }

        if (coverImg.isNotEmpty()) {
            ImageLoader.loadImage(ImageUrlUtils.appendThumbVersion(coverImg, "!/fw/720/compress/true/rotate/auto/format/webp/quality/90"), img_shoe_icon)
        }
        Glide.with(this).load(ImageUrlUtils.avatarThumbUrl(faceUrl, gender, "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90")).into(iv_user_avatar)
        tv_user_nick.text = nick
        // Every score on the card is shown doubled, so a stored 4 reads as 8.
        tv_comment_score.text = (commentParams.score * 2).toString()
        tv_comment_score.typeface = FontUtils.getNumberTypeface()
        // If any of the six sub-scores is 0, the whole radar is hidden, not drawn with a missing
        // axis.
        if (commentParams.cushionScore == 0 || commentParams.gripScore == 0 || commentParams.lightScore == 0 || commentParams.breathScore == 0 || commentParams.wearScore == 0 || commentParams.beautyScore == 0){
           view_radar.visibility = View.GONE
        } else{
            val ss = arrayOf(
                    "缓震 ${commentParams.cushionScore * 2}",
                    "抓地 ${commentParams.gripScore * 2}",
                    "轻量 ${commentParams.lightScore * 2}",
                    "透气 ${commentParams.breathScore * 2}",
                    "耐磨 ${commentParams.wearScore * 2}",
                    "美观 ${commentParams.beautyScore * 2}")

            // Plotted values are the displayed numbers times ten, so a sub-score of 3 is labelled
            // 6 and plotted at 60.
            val ds = doubleArrayOf(
                    commentParams.cushionScore.toDouble() * 2 * 10,
                    commentParams.gripScore.toDouble() * 2 * 10,
                    commentParams.lightScore.toDouble() * 2 * 10,
                    commentParams.breathScore.toDouble() * 2 * 10,
                    commentParams.wearScore.toDouble() * 2 * 10,
                    commentParams.beautyScore.toDouble() * 2 * 10)

            view_radar.setSingleSeries(ss, ds)
            view_radar.visibility = View.VISIBLE
        }

        // Without a title, the content gets three lines instead of two.
        if(TextUtils.isEmpty(commentParams.title)) {
            tv_comment_title.visibility = View.GONE
            tv_comment_content.maxLines = 3
        } else {
            tv_comment_title.text = commentParams.title
            tv_comment_title.visibility = View.VISIBLE
            tv_comment_content.maxLines = 2
        }
        tv_comment_content.text = commentParams.content
        if (commentParams.commentImgs.isNotEmpty()) {
            // Only the first image is shown, and the cast throws if that element is not a String.
            Glide.with(this).load(commentParams.commentImgs[0] as String)
                    .transform(RoundedCorners(ScreenUtils.dpToPx(5f))).into(iv_comment_img)
            iv_comment_img.visibility = View.VISIBLE

        } else {
            iv_comment_img.visibility = View.GONE
        }

        // rounded app logo in the middle of the QR code
        var mLogoBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher)
        mLogoBitmap = ImageUtilsV2.toRoundedCorners(mLogoBitmap, 4)
        // The QR link carries commentId as a query parameter, so scanning it points at this
        // comment's detail page.
        val url = "https://open.exampleapp.example/universal_link_open/open_app.html?app_extra=exampleapp://www.exampleapp.example/shoe_comment_detail?comment_id=$commentId"
        // The QR bitmap is a square 52dp on each side, converted to pixels for the current screen.
        val newBitmap: Bitmap = QRUtils.getInstance().createQRCodeAddLogo(url, ScreenUtils.dpToPx(52f), ScreenUtils.dpToPx(52f), mLogoBitmap, 0.25f)
        iv_share_logo.setImageBitmap(newBitmap)
    }

    // Replaces the QR bitmap set by bindComment with one that encodes mShareShortUrl, using the
    // same logo and size.
    fun setShareShortUrl(mShareShortUrl: String) {
        // rounded app logo in the middle of the QR code
        var mLogoBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher)
        mLogoBitmap = ImageUtilsV2.toRoundedCorners(mLogoBitmap, 4)
        val newBitmap: Bitmap = QRUtils.getInstance().createQRCodeAddLogo(mShareShortUrl, ScreenUtils.dpToPx(52f), ScreenUtils.dpToPx(52f), mLogoBitmap, 0.25f)
        iv_share_logo.setImageBitmap(newBitmap)
    }
}
