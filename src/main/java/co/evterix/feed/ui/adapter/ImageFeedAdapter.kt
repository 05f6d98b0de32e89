/*
 * Shows a feed's ImgText images and opens a full-screen viewer when one is tapped. setFeedData
 * stores the list, type, feed id and user that convert and onItemClick read later, so it must be
 * called to load data. A lone image gets a view sized to its aspect ratio and a URL built by
 * buildResizedUrl. When there are several images, each gets a fixed thumbnail suffix. A tap passes
 * every URL and tag info to Diooto, starting at the tapped position.
 */
package co.evterix.feed.ui.adapter

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.upload.ImageUrlUtils
import app.core.feed.ui.listener.SketchLongClickListener
import app.util2.ScreenUtils
import app.util2.ActivityUtils
import co.evterix.app.bean.ImgText
import co.evterix.app.bean.User
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.util.analytics.AnalyticsProperty
import co.evterix.feed.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.panpf.sketch.SketchImageView
import net.moyokoo.diooto.Diooto
import net.moyokoo.diooto.config.DiootoConfig
import unnamed.loadImage
import unnamed.loadResizedImage

class ImageFeedAdapter : BaseQuickAdapter<ImgText, BaseViewHolder>(R.layout.image_adapter_item) {

    companion object {
        const val TYPE_COMMODITY = 0
        const val TYPE_FEED = 1
        const val TYPE_SHOE_COMMENT = 2
    }

    /**
     * The list last passed to setFeedData; convert checks its size to pick the single-image
     * layout.
     */
    private var imageList: List<ImgText>? = null
    private var type = TYPE_COMMODITY
    private var feedId = ""
    private var user: User? = null

    /**
     * Returns the URL with a thumbnail suffix for a view viewWidth wide; very tall images get a
     * clip parameter, all others are scaled to fit the width.
     */
    private fun buildResizedUrl(
        url: String,
        width: Int,
        height: Int,
        viewWidth: Int
    ): String {


        // Paths that are not web URLs, such as local files, get no suffix.
        if (!url.startsWith("http")) {
            return url
        }

        // Height-to-width ratio; it falls back to 1 when either width is unknown, which always
        // leads to the fit-width branch.
        val wh = if (viewWidth > 0 && width > 0) {
            height.toFloat() / width.toFloat()
        } else {
            1f
        }

        // For example, 1080x3000 gives about 2.78, which is above 20/9 (about 2.22), so the image
        // is clipped.
        val sizeUrl = if (wh > 20.0f / 9.0f) {
            // 高宽比超出20:9
            ImageUrlUtils.appendThumbVersion(url, ImageUrlUtils.clipParam(width, viewWidth))
        } else {
            ImageUrlUtils.appendThumbVersion(url, ImageUrlUtils.fitWidthParam(viewWidth))
        }
        return sizeUrl
    }

    override fun convert(holder: BaseViewHolder, item: ImgText, position: Int) {

        // 只展示一图时，从UI层支持拉伸或者缩放
        if (imageList?.size == 1) {

            val imgView = holder.getView<ImageView>(R.id.img)
            val lp = imgView.layoutParams as ConstraintLayout.LayoutParams

            var imgUrl = item.imgurl

            var maxW = ScreenUtils.dpToPx(192f) //只显示一张时，高度为192dp

            val minW = ScreenUtils.dpToPx(192f) //最小宽也是192dp

            imgView.scaleType = ImageView.ScaleType.FIT_START

            // Width follows the aspect ratio while the height stays at maxW. A 1000x500 image
            // gives 2.0, which is clamped to 16/9 and cropped, so the width is about 341dp. A
            // 500x1000 image gives 96dp, which is raised to minW. A zero height makes the ratio
            // infinite, and the clamp catches that too.
            var ww = if (item.imgwidth == 0) {
                minW
            } else {
                var per =  item.imgwidth.toDouble() / item.imgheight.toDouble()

                if (per > 16.0 / 9.0) {
                    imgView.scaleType = ImageView.ScaleType.CENTER_CROP
                    per = 16.0 / 9.0
                }

                if (per > 1) {
                    (maxW * per).toInt()
                } else {
                    val allow = (maxW * per).toInt()
                    if (allow < minW) minW else allow
                }

            }

            // Pins the view to the item's left edge and clears the right constraint so the
            // computed width is not stretched.
            lp.apply {
                leftToLeft = holder.itemView.id
                rightToRight = -1
                width = ww
                height = maxW

                if (!TextUtils.isEmpty(imgUrl)) {
                    imgUrl = buildResizedUrl(imgUrl, item.imgwidth, item.imgheight, ww)
                    // Absolute local paths become file URIs before loading.
                    if (imgUrl.startsWith("/"))
                        imgUrl = "file://$imgUrl"
                    if (imgUrl.startsWith("http"))
                        imgView.loadResizedImage(imgUrl, width, height)
                    else
                        imgView.loadResizedImage(imgUrl, width, height)
                }

                (imgView.layoutParams as ConstraintLayout.LayoutParams).leftMargin = ScreenUtils.dpToPx(16f)
                (imgView.layoutParams as ConstraintLayout.LayoutParams).rightMargin = ScreenUtils.dpToPx(16f)
            }

        } else {
            // Grid images all use one fixed 480x480 webp thumbnail, whatever their real size.
            val img =
                    ImageUrlUtils.appendThumbVersion(item.imgurl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
            holder.getView<ImageView>(R.id.img).loadImage(url = img, isFadeIn = true)
        }
    }

    override fun onItemClick(holder: BaseViewHolder, item: ImgText, position: Int) {
        // Both arrays follow mData order, so the tapped position indexes the matching URL and tag
        // info.
        val imageArray = mData.map {
            it.imgurl
        }.toTypedArray()

        val imageTagInfoArray = mData.map {
            it.tagInfo
        }.toTypedArray()

        if (type == TYPE_COMMODITY){
            // feedId is parsed to Long here, so commodity feeds need a numeric id.
            AnalyticsManager.Builder(AnalyticsProperty.FEED_DETAIL_CLICK(feedId.toLong(), "", "点击图片")).buildTrackV2("feed_detail_click")
        }


        val dioo = Diooto(mContext)
            .indicatorVisibility(View.GONE)
            .urls(imageArray)
            .tagInfos(imageTagInfoArray)
            .type(DiootoConfig.PHOTO)
            .immersive(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            .position(position).views(recyclerView, R.id.img)
            .loadPhotoBeforeShowBigImage(object : Diooto.OnLoadPhotoBeforeShowBigImageListener {
                // Each viewer image gets a long-click handler that carries its URL and the stored
                // user.
                override fun loadView(sketchImageView: SketchImageView, url: String?, position: Int) {
                    sketchImageView.setOnLongClickListener(SketchLongClickListener(sketchImageView, url, user))
                }
            })
        dioo.start()


        ActivityUtils.onImagePreviewShown(mContext)
    }

    /**
     * Fields are set before setNewData so that the rebinding it triggers sees the new list and
     * type.
     */
    fun setFeedData(id: String, type: Int, imgs: List<ImgText>, user: User? = null) {
        imageList = imgs
        this.type = type
        this.feedId = id
        this.user = user
        super.setNewData(imgs)
    }
}
