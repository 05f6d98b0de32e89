/*
 * A RelativeLayout that shows a feed item's images in a layout picked by how many there are (one
 * to five, or a six-slot grid for six or more) and opens a detail screen when an image is tapped.
 * bindImages is the entry point: it stores the item id and jump type, clears the previous images,
 * takes a cached or newly inflated container from getItemView, attaches it, loads each image URL
 * with a fixed thumbnail suffix and makes this view the click listener of every image. Only the
 * single-image case sizes its ImageView from the image's own dimensions and goes through
 * buildImageUrl. onClick reads the id, type and image list left by the last bindImages call, so a
 * bind must come before any click.
 */
package co.evterix.feed.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.LayoutRes
import app.upload.ImageUrlUtils
import app.util2.ImageLoader
import app.util2.ScreenUtils
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.util.analytics.AnalyticsProperty
import co.evterix.feed.R
import co.evterix.feed.bean.ImageItem
import com.grouter.GActivityCenter
import com.grouter.GRouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 圖片容器控制，一張圖、兩張、三張圖佈局不同
 */
@Deprecated("")
class ImageItemView @JvmOverloads constructor(
        internal val context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Cache of inflated containers keyed by layout resource id, so binding again with the same
     * image count reuses the container instead of inflating a new one.
     */
    private val itemViews = SparseArray<View>()

    /**
     * Id of the bound item; onClick puts it into the route or comment-detail request, and for feed
     * detail also turns it into a Long for analytics.
     */
    private var mId: String? = null
    /**
     * Jump type from bindImages, compared in onClick against JUMP_TO_FEED_DETAIL and
     * JUMP_TO_SHOE_COMMENT_DETAIL; any other value opens no screen.
     */
    private var mType = 0

    /**
     * Holds the same Context as the constructor's context and is used for inflating and starting
     * the comment-detail screen.
     */
    private var mContext: Context
    /**
     * ImageViews of the current binding in display order; a view's index here becomes the position
     * passed on click, so the order of adds in bindImages must match the image order.
     */
    private var imageViews: MutableList<ImageView>

    init {
        this.imageViews = ArrayList()
        mContext = context
    }

    /**
     * 根據圖片url、width、height生成圖片url
     *
     * @param viewWidth 控制項寬度
     */
    private fun buildImageUrl(originalUrl: String, originalWidth: Int, originalHeight: Int, viewWidth: Int): String {
        // Non-http URLs (such as local file paths) come back unchanged so the caller can route
        // them to the local loader.
        var url = originalUrl
        if (!url.startsWith("http")) {
            return url
        }
        // Height over width, defaulting to 1.0 when the original width or the view width is
        // unknown; zero height gives 0 and so takes the fit-width branch.
        var imgaRatio = 1.0f
        //長寬比值
        if (originalWidth > 0 && viewWidth > 0) {
            imgaRatio = originalHeight.toFloat() / originalWidth
        }
        // Tall images take the clip parameter, others fit to the view width. Example: 1000 wide by
        // 3000 high gives 3.0, above the threshold, so clipParam(1000, viewWidth) is appended;
        // 1000 by 1500 gives 1.5 and uses fitWidthParam(viewWidth).
        if (imgaRatio > 2.2222223f) {
            url = ImageUrlUtils.appendThumbVersion(originalUrl, ImageUrlUtils.clipParam(originalWidth, viewWidth))
        } else {
            url = ImageUrlUtils.appendThumbVersion(originalUrl, ImageUrlUtils.fitWidthParam(viewWidth))
        }

        return url
    }

    /**
     * Returns the container cached under itemViewId, or inflates one chosen by size (6 and above
     * share the six-slot layout, anything else falls back to the one-image layout) and caches it
     * under itemViewId.
     */
    fun getItemView(@LayoutRes itemViewId: Int, size: Int): View {
        var view = itemViews.get(itemViewId)
        // Inflated with attachToRoot false, so the caller has to add the view itself, as
        // bindImages does.
        if (view == null) {
            when (size) {
                1 // 1张图
                -> view = LayoutInflater.from(mContext).inflate(R.layout.img_one_item, this, false)
                2// 2张图
                -> view = LayoutInflater.from(mContext).inflate(R.layout.img_two_item, this, false)
                3// 3张图
                -> view = LayoutInflater.from(mContext).inflate(R.layout.img_three_item, this, false)
                4// 4张图
                -> view = LayoutInflater.from(mContext).inflate(R.layout.img_four_item, this, false)
                5// 5张图
                -> view = LayoutInflater.from(mContext).inflate(R.layout.img_five_item, this, false)
                in 6..Int.MAX_VALUE// 6张图
                -> view = LayoutInflater.from(mContext).inflate(R.layout.img_six_item, this, false)
                else
                -> view = LayoutInflater.from(mContext).inflate(R.layout.img_one_item, this, false)
            }
            // The cache key is the layout id given by the caller, not the size, so the caller must
            // pass the id that matches size.
            itemViews.put(itemViewId, view)
        }
        return view
    }

    /**
     * Binds imgs to this view, reading only as many items as the chosen layout has slots; any
     * images past the sixth are only counted in the overlay text.
     */
    fun bindImages(id: String, type: Int, imgs: List<ImageItem>) {
        mType = type
        mId = id
        // Cleared so onClick positions refer only to the current binding.
        imageViews.clear()
        // A cached container may still be attached from the last bind; removing all children first
        // keeps it from having a parent when addView runs again.
        removeAllViews()
        val imageContainerView: View
        when (imgs.size) {
            1 -> imageContainerView = getItemView(R.layout.img_one_item, imgs.size)
            2 -> imageContainerView = getItemView(R.layout.img_two_item, imgs.size)
            3 -> imageContainerView = getItemView(R.layout.img_three_item, imgs.size)
            4 -> imageContainerView = getItemView(R.layout.img_four_item, imgs.size)
            5 -> imageContainerView = getItemView(R.layout.img_five_item, imgs.size)
            else -> imageContainerView = getItemView(R.layout.img_six_item, imgs.size)
        }

        // Added before the per-count branches, which then look up the image slots inside this
        // container.
        addView(imageContainerView)
        when (imgs.size) {
            1 -> {
                //一张图
                val imageView = imageContainerView.findViewById<View>(R.id.iv_follow_one_img) as ImageView
                val item = imgs[0]
                val url = item.imgUrl
                // Default box is 280 dp square, used as is when the image width is unknown (0).
                var w = ScreenUtils.dpToPx(280.0f)
                val minWidth = ScreenUtils.dpToPx(126.0f)
                var h = w
                val screenWidth = ScreenUtils.getScreenWidth(context)
                imageView.scaleType = ImageView.ScaleType.FIT_START
                // Width over height; landscape goes full screen width, portrait keeps the 280 dp
                // height and narrows.
                if (item.imgWidth != 0) {
                    var ratio: Double
                    ratio = item.imgWidth.toDouble() / item.imgHeight
                    // Ratios wider than 16:9 are clamped to 16:9 and center-cropped. Example: 2000
                    // by 1000 gives 2.0, clamped to about 1.78; on a 1080 px screen the view
                    // becomes 1080 by 607 px.
                    if (ratio > 1.0 * 16 / 9) {
                        ratio = 16.0 * 1 / 9
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    // Ratio exactly 1 (square) takes the else branch and stays at 280 dp by 280 dp
                    // with a 16 dp margin.
                    if (ratio > 1) {
                        w = screenWidth//太宽了就全屏处理
                        h = (screenWidth / ratio).toInt()

                        (imageView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = ScreenUtils.dpToPx(0.0f)
                    } else {
                        // Example: 600 by 1200 gives 0.5, so width becomes 140 dp, above the 126
                        // dp floor; a ratio of 0.3 would give 84 dp and be raised to 126 dp.
                        w = (w * ratio).toInt()
                        if (w < minWidth) {
                            w = minWidth
                        }
                        (imageView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = ScreenUtils.dpToPx(16.0f)
                    }
                }

                // The same LayoutParams object just had its margin set, and its width and height
                // are later passed to the loader as target size.
                val lp = imageView.layoutParams as  RelativeLayout.LayoutParams
                lp.width = w
                lp.height = h
                // An empty URL leaves the view unloaded, but it is still added to imageViews and
                // can be clicked.
                if (!TextUtils.isEmpty(url)) {
                    var versionUrl = buildImageUrl(url, item.imgWidth, item.imgHeight, w)
                    // Local absolute paths come back from buildImageUrl unchanged and get a file
                    // scheme so the loader can read them.
                    if (versionUrl.startsWith("/")) {
                        // 本地图片
                        versionUrl = "file://$versionUrl"
                    }
                    // Remote images load with a smaller thumbnail of the original URL shown first;
                    // everything else loads directly at the layout size.
                    if (versionUrl.startsWith("http")) {
                        ImageLoader.displayImageWithThumb(versionUrl, ImageUrlUtils.appendThumbVersion(url, "!/fw/200/compress/true/rotate/auto/format/webp/quality/90"), imageView, lp.width, lp.height)
                    } else {
                        ImageLoader.displayImageWithSize(versionUrl, imageView, lp.width, lp.height)
                    }
                }
                imageViews.add(imageView)
            }
            2 -> {
                val imageView0 = imageContainerView.findViewById<View>(R.id.iv_follow_two_img1) as ImageView
                val imageView1 = imageContainerView.findViewById<View>(R.id.iv_follow_two_img2) as ImageView
                // Every multi-image slot gets the same 480x480 thumbnail suffix, except the first
                // slot of the six-slot grid, which gets 720x720.
                val url0 = ImageUrlUtils.appendThumbVersion(imgs[0].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                val url1 = ImageUrlUtils.appendThumbVersion(imgs[1].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                ImageLoader.displayImage(url0, imageView0)
                ImageLoader.displayImage(url1, imageView1)
                imageViews.add(imageView0)
                imageViews.add(imageView1)
            }
            3 -> {
                // The count overlay inside this layout is hidden because exactly three images are
                // shown.
                val textView = imageContainerView.findViewById<View>(R.id.image_count_text_view) as TextView
                textView.visibility = View.GONE
                //只显示三张图
                val threeImage0 = imageContainerView.findViewById<View>(R.id.iv_follow_three_img1) as ImageView
                val threeImage1 = imageContainerView.findViewById<View>(R.id.iv_follow_three_img2) as ImageView
                val threeImage2 = imageContainerView.findViewById<View>(R.id.iv_follow_three_img3) as ImageView
                val url0 = ImageUrlUtils.appendThumbVersion(imgs[0].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                val url1 = ImageUrlUtils.appendThumbVersion(imgs[1].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                val url2 = ImageUrlUtils.appendThumbVersion(imgs[2].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                ImageLoader.displayImage(url0, threeImage0)
                ImageLoader.displayImage(url1, threeImage1)
                ImageLoader.displayImage(url2, threeImage2)

                imageViews.add(threeImage0)
                imageViews.add(threeImage1)
                imageViews.add(threeImage2)
            }
            4 -> {
                val fourImage0 = imageContainerView.findViewById<View>(R.id.iv_follow_four_img1) as ImageView
                val fourImage1 = imageContainerView.findViewById<View>(R.id.iv_follow_four_img2) as ImageView
                val fourImage2 = imageContainerView.findViewById<View>(R.id.iv_follow_four_img3) as ImageView
                val fourImage3 = imageContainerView.findViewById<View>(R.id.iv_follow_four_img4) as ImageView
                val url0 = ImageUrlUtils.appendThumbVersion(imgs[0].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                val url1 = ImageUrlUtils.appendThumbVersion(imgs[1].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                val url2 = ImageUrlUtils.appendThumbVersion(imgs[2].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                val url3 = ImageUrlUtils.appendThumbVersion(imgs[3].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                ImageLoader.displayImage(url0, fourImage0)
                ImageLoader.displayImage(url1, fourImage1)
                ImageLoader.displayImage(url2, fourImage2)
                ImageLoader.displayImage(url3, fourImage3)
                imageViews.add(fourImage0)
                imageViews.add(fourImage1)
                imageViews.add(fourImage2)
                imageViews.add(fourImage3)
            }
            5 -> {
                val textView = imageContainerView.findViewById<View>(R.id.image_count_text_view) as TextView
                textView.visibility = View.GONE
                //只显示五张图
                val fiveImage0 = imageContainerView.findViewById<View>(R.id.iv_follow_two_img1) as ImageView
                val fiveImage1 = imageContainerView.findViewById<View>(R.id.iv_follow_two_img2) as ImageView
                val fiveImage2 = imageContainerView.findViewById<View>(R.id.iv_follow_three_img1) as ImageView
                val fiveImage3 = imageContainerView.findViewById<View>(R.id.iv_follow_three_img2) as ImageView
                val fiveImage4 = imageContainerView.findViewById<View>(R.id.iv_follow_three_img3) as ImageView
                val url0 = ImageUrlUtils.appendThumbVersion(imgs[0].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                val url1 = ImageUrlUtils.appendThumbVersion(imgs[1].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                val url2 = ImageUrlUtils.appendThumbVersion(imgs[2].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                val url3 = ImageUrlUtils.appendThumbVersion(imgs[3].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                val url4 = ImageUrlUtils.appendThumbVersion(imgs[4].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                ImageLoader.displayImage(url0, fiveImage0)
                ImageLoader.displayImage(url1, fiveImage1)
                ImageLoader.displayImage(url2, fiveImage2)
                ImageLoader.displayImage(url3, fiveImage3)
                ImageLoader.displayImage(url4, fiveImage4)
                imageViews.add(fiveImage0)
                imageViews.add(fiveImage1)
                imageViews.add(fiveImage2)
                imageViews.add(fiveImage3)
                imageViews.add(fiveImage4)
            }
            else -> {
                val textView =
                        imageContainerView.findViewById<View>(R.id.image_count_text_view) as TextView
                // Images beyond six. Example: 8 images give 2 and the text "2 + "; exactly 6 give
                // 0 and the overlay is hidden.
                val more = imgs.size - 6
                textView.visibility = if (more > 0) View.VISIBLE else View.GONE
                // Text is set even when hidden, so for 6 images it holds "0 + " but is not shown.
                textView.text = "" + more + " + "

                val imageView0 = imageContainerView.findViewById<View>(R.id.iv_follow_six_img1) as ImageView
                val imageView1 = imageContainerView.findViewById<View>(R.id.iv_follow_six_img2) as ImageView
                val imageView2 = imageContainerView.findViewById<View>(R.id.iv_follow_six_img3) as ImageView

                val imageView3 = imageContainerView.findViewById<View>(R.id.iv_follow_three_img1) as ImageView
                val imageView4 = imageContainerView.findViewById<View>(R.id.iv_follow_three_img2) as ImageView
                val imageView5 = imageContainerView.findViewById<View>(R.id.iv_follow_three_img3) as ImageView

                // The first grid slot loads a larger 720x720 thumbnail than the other five.
                val url0 = ImageUrlUtils.appendThumbVersion(imgs[0].imgUrl, "!/both/720x720/compress/true/rotate/auto/format/webp/quality/90")
                val url1 = ImageUrlUtils.appendThumbVersion(imgs[1].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                val url2 = ImageUrlUtils.appendThumbVersion(imgs[2].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                val url3 = ImageUrlUtils.appendThumbVersion(imgs[3].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                val url4 = ImageUrlUtils.appendThumbVersion(imgs[4].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                val url5 = ImageUrlUtils.appendThumbVersion(imgs[5].imgUrl, "!/both/480x480/compress/true/rotate/auto/format/webp/quality/90")
                ImageLoader.displayImage(url0, imageView0)
                ImageLoader.displayImage(url1, imageView1)
                ImageLoader.displayImage(url2, imageView2)
                ImageLoader.displayImage(url3, imageView3)
                ImageLoader.displayImage(url4, imageView4)
                ImageLoader.displayImage(url5, imageView5)
                imageViews.add(imageView0)
                imageViews.add(imageView1)
                imageViews.add(imageView2)
                imageViews.add(imageView3)
                imageViews.add(imageView4)
                imageViews.add(imageView5)
            }
        }
        //设置监听事件
        for (imageView in imageViews) {
            // Every slot bound in this call gets this view as its listener; onClick uses the
            // slot's list index as the position.
            imageView.setOnClickListener(this)
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Index of the tapped view in imageViews, or -1 if it is not one of them.
        val i = imageViews.indexOf(v)
        // Only the two companion-object types open a screen; other values skip navigation but the
        // click is still tracked.
        when (mType) {
            JUMP_TO_FEED_DETAIL -> {
                // Route with the item id and tapped position as query parameters.
                GRouter.getInstance().startActivity(getContext(), "priradex://feed_item?fid=" + mId + "&position=" + i)
                // The id is parsed as a Long for the event, with 0 when no id is bound.
                AnalyticsManager.Builder(AnalyticsProperty.FEED_DETAIL_CLICK(if (mId != null) mId!!.toLong() else 0, "", "点击图片")).buildTrackV2("feed_detail_click")
            }
            // Comment detail opens with the item id as comment id and the tapped index as selected
            // position.
            JUMP_TO_SHOE_COMMENT_DETAIL -> GActivityCenter.ShoeCommentDetailActivity()
                    .commentId(mId)
                    .selectedPosition(i)
                    .start(mContext)
        }
        // Reports the click to the auto-track helper on every path, after any navigation.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Values for the type argument of bindImages, checked in onClick.
     */
    companion object {

        /**
         * 跳轉至動態詳情
         */
        const val JUMP_TO_FEED_DETAIL = 1
        /**
         * 跳轉至鞋評論詳情
         */
        const val JUMP_TO_SHOE_COMMENT_DETAIL = 2
    }

}
