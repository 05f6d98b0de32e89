/*
 * Builds the header of a shoe comment detail screen: a horizontally paging image carousel with a
 * dot indicator, the comment text, an optional shoe card, the time and the like state. The layout
 * is inflated and the RecyclerView set up in init, so bindImages and bindComment can be called any
 * time after construction. bindImages sizes the carousel from the image heights, keeps the dots in
 * step with scrolling, and on a tap opens a full-screen Diooto viewer whose page changes scroll
 * the carousel to match. bindComment stores the comment that renderLiked and renderUnliked need,
 * so those two do nothing until it has run.
 */
package co.evterix.shoe.adapter.comment

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.shoe.comment.updateLikeState
import app.util2.ActivityUtils
import app.util2.ImageLoader
import app.util2.ResourceUtils
import app.util2.ScreenUtils
import app.util2.TimeFormatter
import co.evterix.app.helper.*
import co.evterix.shoe.R
import co.evterix.shoe.bean.ShoeCommentImgInfo
import co.evterix.shoe.bean.ShoeCommentInfo
import co.evterix.shoe.mvvm.comment.ShoeCommentViewModel
import co.evterix.shoe.utils.ShoeCommentLikeOnClickListener
import co.evterix.shoe.utils.ShoeCommentMoreOnClickListener
import co.evterix.topic.widget.DotLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.grouter.GActivityCenter
import kotlinx.android.synthetic.main.shoe_comment_detail_header.view.*
import net.moyokoo.diooto.Diooto
import net.moyokoo.diooto.config.DiootoConfig

class ShoeCommentDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : RelativeLayout(context, attr, defStyleAttr) {
    private val mContext: Context = context

    /**
     * Takes the tallest image height and caps it at 4/3 of the screen width, falling back to the
     * screen width when the result is zero. Examples with a 1080 px screen: tallest 1600 gives
     * 1600/1080 ≈ 1.48 > 1.33, so 1440; tallest 900 gives 900; an empty list or all-zero heights
     * give 1080.
     */
    private fun computeImageHeight(list: List<ShoeCommentImgInfo>): Int {
        val screenWidth = ScreenUtils.getScreenWidth(context)
        // Images are capped at a 3:4 (width:height) ratio
        val maxImageHeight = screenWidth / 3.0 * 4

        val imageHeight = list.maxByOrNull { it.imgHeight.toDouble() }?.imgHeight ?: 0

        val finalHeight = if (imageHeight.toDouble() / screenWidth > (4.0 / 3)) {
            maxImageHeight
        } else {
            imageHeight
        }

        // Zero covers both an empty list and images that report no height.
        return if (finalHeight.toInt() == 0) {
            screenWidth
        } else {
            finalHeight.toInt()
        }

    }

    /**
     * Created on first access, which happens in setupRecyclerView during init.
     */
    private val headerImageAdapter: HeaderImageAdapter by lazy {
        HeaderImageAdapter()
    }

    /**
     * Assigned in setupRecyclerView; bindImages uses it to scroll and to read the visible
     * position.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager

    init {
        // Inflation must come before setupRecyclerView, because the synthetic recyclerView
        // reference looks the view up among the inflated children.
        LayoutInflater.from(mContext).inflate(R.layout.shoe_comment_detail_header, this)
        setupRecyclerView()
    }

    private class HeaderImageAdapter : BaseQuickAdapter<ShoeCommentImgInfo, BaseViewHolder>(R.layout.shoe_comment_detail_image_item) {
        override fun convert(helper: BaseViewHolder, item: ShoeCommentImgInfo, position: Int) {
            // Being a nested, non-inner class, this resolves mContext to the adapter's own field,
            // not the outer view's.
            Glide.with(mContext).load(item.imgUrl)
                .into(helper.getView<ImageView>(R.id.iv_cover))
        }

    }

    private fun setupRecyclerView() {
        linearLayoutManager =  LinearLayoutManager(
            mContext,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        recyclerView.layoutManager = linearLayoutManager
        // Snapping settles the carousel on one image at a time, which the idle-scroll dot update
        // relies on.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.adapter = headerImageAdapter
    }

    /**
     * Hides the dots for zero or one image; the params are rebuilt only when the image count
     * differs from the current dot count.
     */
    private fun updateDotLayout(size: Int) {
        if (size <= 1) {
            dotLayout.visibility = GONE
        } else {
            dotLayout.visibility = VISIBLE
            if (size != dotLayout.count) {

                val param = DotLayout.Params().apply {
                    setNormalColor(ResourceUtils.getColor(co.evterix.feed.R.color.GreyGreen))
                    setSelectedColor(Color.parseColor("#FF0039"))
                    setCount(size)

                    setSelectedDotSize(ScreenUtils.dpToPx(6F))
                    setDotSize(ScreenUtils.dpToPx(4F))
                    setDotSpacing(ScreenUtils.dpToPx(4F))
                }

                dotLayout.setParams(param)
            }
        }
    }

    /**
     * 渲染已点赞
     */
    fun renderLiked() {
        // Returns before touching any view when no comment has been bound yet.
        updateLikeState(true, btn_like, tv_like_count, commentInfo ?: return)
    }

    /**
     * 渲染未点赞
     */
    fun renderUnliked() {
        updateLikeState(false, btn_like, tv_like_count, commentInfo ?: return)
    }

    private var commentInfo: ShoeCommentInfo? = null

    fun bindImages(commentImgs: List<ShoeCommentImgInfo>, selectedPosition: Int) {
        recyclerView.visibility = View.VISIBLE
        updateDotLayout(commentImgs.size)

        // The height is set before the new data arrives, so the items are laid out at the computed
        // size.
        recyclerView.layoutParams.height = computeImageHeight(commentImgs)
        headerImageAdapter.setNewData(commentImgs)
        // Offset 0 aligns the selected image with the start edge, and the dots are moved to the
        // same index.
        linearLayoutManager.scrollToPositionWithOffset(selectedPosition, 0)
        dotLayout.setCurrent(selectedPosition)

        // Views are read when an image is tapped, so images scrolled out of view may have no view.
        // indexOf maps duplicate items to their first index.
        val imageViews = { headerImageAdapter.data.map {
            headerImageAdapter.getViewByPosition(commentImgs.indexOf(it), R.id.iv_cover)
        }.toTypedArray() }

        headerImageAdapter.setOnItemClickListener { adapter, view, position ->
            var imgUrlList = commentImgs.map {
                it.imgUrl
            }.toTypedArray()

            val data = adapter.data[position]

            // The clicked item is cast back to ShoeCommentImgInfo because the listener receives
            // the adapter untyped.
            val imageUrl = (data as ShoeCommentImgInfo).imgUrl
            Diooto(mContext)
                .indicatorVisibility(View.GONE)
                .urls(imgUrlList)
                .type(DiootoConfig.PHOTO)
                .immersive(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                .position(imgUrlList.indexOf(imageUrl)) // default item position
                .views(imageViews())
                .loadPhotoBeforeShowBigImage { _, _, _ -> }
                .onPageChange(object : Diooto.OnPageChangeListener {
                    // Viewer pages and carousel positions share the order of commentImgs, so the
                    // index carries across directly.
                    override fun onPageSelected(position: Int) {
                        recyclerView.smoothScrollToPosition(position)
                    }
                })
                .start()


            ActivityUtils.onImagePreviewShown(view.context)
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With one snapped image filling the width, the last visible position is the
                    // current page.
                    val current = linearLayoutManager.findLastVisibleItemPosition()
                    dotLayout.setCurrent(current)
                }
            }
        })
    }

    /**
     * Stores the comment first, so later renderLiked and renderUnliked calls have data to work
     * with.
     */
    fun bindComment(viewModel: ShoeCommentViewModel, shoeCommentInfo: ShoeCommentInfo) {
        commentInfo = shoeCommentInfo

        // A null or empty title hides the title view instead of showing a blank line.
        if (!shoeCommentInfo.title.isNullOrEmpty()) {
            tv_comment_title.visibility = View.VISIBLE
            tv_comment_title.text = shoeCommentInfo.title
        } else {
            tv_comment_title.visibility = View.GONE
        }
        tv_comment_content.text = shoeCommentInfo.content

        // When shoeDetail is null, the card's visibility is left unchanged here.
        shoeCommentInfo.shoeDetail?.let {
            cl_shoe_card.visibility = View.VISIBLE
            ImageLoader.loadImage(it.coverImg, iv_shoe)
            tv_shoe_name.text = it.shoeName
            rb_shoe.rating = it.avgScore
            // The average score is doubled for the text, so a 4.5 rating shows as "9.0".
            tv_shoe_sourve.text = (it.avgScore * 2).toString()
            tv_comment_count.text = ResourceUtils.getString(R.string.shoe_xx_comments, it.commentCount)
        }

        tv_time.text = TimeFormatter.formatTime(shoeCommentInfo.createTime / 1000)
        // A count of zero shows an empty label, not "0".
        tv_like_count.text = if (shoeCommentInfo.totalLike == 0) "" else shoeCommentInfo.totalLike.toString()
        // Only the value 1 marks the button selected; every other value leaves it unselected.
        btn_like.isSelected = shoeCommentInfo.userHasLiked == 1

        tv_comment_more.setOnClickListener {
            var moreOnClickListener = ShoeCommentMoreOnClickListener(viewModel, shoeCommentInfo)
            // The more action runs only when checkVisitorLogin returns false.
            if (!checkVisitorLogin(mContext)){
                moreOnClickListener.onClick(it)
            }
        }

        btn_like.setOnClickListener {
            var likeOnClickListener = ShoeCommentLikeOnClickListener(viewModel, shoeCommentInfo)
            // Same condition as the more button: the like handler runs only when checkVisitorLogin
            // returns false.
            if (!checkVisitorLogin(mContext)){
                likeOnClickListener.onClick(it)
            }
        }

        cl_shoe_card.setOnClickListener {
            // Opens the shoe detail page using the comment's shoeId, not the id inside shoeDetail.
            GActivityCenter.ShoeDetailActivityV2()
                .shoeid(shoeCommentInfo.shoeId)
                .start(mContext)
        }
    }
}
