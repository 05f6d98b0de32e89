/*
 * Binds one shoe comment into a recycler row for one of three pages, and routes taps on that row
 * to the like and more actions, user profiles and detail screens. The adapter calls
 * onViewHolderCreated once per holder to register tappable child ids, then calls convert for each
 * bind. Only clicks on those registered ids reach onChildClick. The fixed pageType picks which
 * dividers and time row show, whether the shoe card appears, and the page label sent with
 * analytics. The shared viewModel is passed to the like and more listeners.
 */
package app.shoe.detail.provider

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.evterix.app.bean.ImgText
import co.evterix.app.helper.*
import co.evterix.app.lisenter.UserOnClickListener
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.util.analytics.AnalyticsProperty
import co.evterix.base.widget.VipUserHeadViewV2
import co.evterix.feed.ui.adapter.ImageFeedAdapter
import co.evterix.shoe.R
import co.evterix.shoe.bean.ShoeCommentInfo
import co.evterix.shoe.bean.ShoeCommentPageType
import co.evterix.shoe.mvvm.comment.ShoeCommentViewModel
import co.evterix.shoe.utils.ShoeCommentLikeOnClickListener
import co.evterix.shoe.utils.ShoeCommentMoreOnClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.grouter.GActivityCenter
import app.upload.ImageUrlUtils
import app.util2.ImageLoader
import app.util2.TimeFormatter2
import app.util2.ResourceUtils
import app.util2.ScreenUtils

/**
 * The pageType and viewModel are fixed per provider instance, so every row it binds uses the same
 * page layout rules and the same view model.
 */
class ShoeCommentItemProvider(private val pageType: ShoeCommentPageType,private val viewModel: ShoeCommentViewModel) : BaseItemProvider<ShoeCommentInfo,BaseViewHolder>() {
    override fun convert(helper: BaseViewHolder, data: ShoeCommentInfo, position: Int) {
        // In this library, setGone(id, true) makes the view visible and false hides it. Home shows
        // only the home divider. Detail shows the list divider and the time row. The comment list
        // shows the time row with no divider.
        when(pageType){
           ShoeCommentPageType.PAGE_SHOE_HOME -> {
               helper.setGone(R.id.home_shoecomment_bottom_line,true)
                    .setGone(R.id.list_shoecomment_bottom_line,false)
                    .setGone(R.id.cl_time,false)
            }
           ShoeCommentPageType.PAGE_SHOE_DETAIL  -> {
               helper.setGone(R.id.home_shoecomment_bottom_line,false)
                   .setGone(R.id.list_shoecomment_bottom_line,true)
                   .setGone(R.id.cl_time,true)
            }
           ShoeCommentPageType.PAGE_SHOE_COMMENT_LIST  -> {
               helper.setGone(R.id.home_shoecomment_bottom_line,false)
                   .setGone(R.id.list_shoecomment_bottom_line,false)
                   .setGone(R.id.cl_time,true)
            }
        }

        // The shoe card is shown only on the home page and only when shoeDetail is present. A null
        // shoeDetail takes the trailing elvis and hides the card.
        data.shoeDetail?.let {
            //跑鞋详情信息区域
            helper.setGone(R.id.fl_shoe_card,pageType == ShoeCommentPageType.PAGE_SHOE_HOME)

            // A thumbnail processing suffix is appended to the cover URL before loading.
            ImageLoader.loadImage(ImageUrlUtils.appendThumbVersion(it.coverImg,"!/fw/350/compress/true/rotate/auto/format/webp/quality/90"), helper.getView<ImageView>(R.id.iv_shoe))

            helper.setText(R.id.tv_shoe_name,it.shoeName)

            val rbShoe: RatingBar = helper.getView(R.id.rb_shoe)

            rbShoe.rating = it.avgScore.toFloat()

            // The stars use the raw average, while the text doubles it, so an average of 4 stars
            // reads as 8.
            helper.setText(R.id.tv_shoe_sourve,(it.avgScore*2).toString())

            helper.setText(R.id.tv_comment_count,ResourceUtils.getString(R.string.shoe_xx_comments,it.commentCount))?:
                helper.setGone(R.id.fl_shoe_card,false)
        }?:helper.setGone(R.id.fl_shoe_card,false)

        //评论区域
        helper.getView<VipUserHeadViewV2>(R.id.iv_avatar).bindUser(data.user, ScreenUtils.dpToPx(38F))

        helper.setText(R.id.tv_shoe_comment_name,data.user?.name)

        val rcShoeScore: RatingBar = helper.getView(R.id.rc_shoe_score)
        // The overall score fills the stars as is. The dimension scores are doubled in the text
        // below, so a beautyScore of 3 shows as 6.
        rcShoeScore.rating = data.score.toFloat()

        //评论的各维度评分
        var dimens = ResourceUtils.getString(R.string.shoe_intro_beautiful) + ":" + 2*data.beautyScore + "   " +
                ResourceUtils.getString(R.string.shoe_intro_lightweight) + ":" + 2*data.lightScore + "   " +
                ResourceUtils.getString(R.string.shoe_intro_cushion) + ":" + 2*data.cushionScore + "   " +
                ResourceUtils.getString(R.string.shoe_intro_breathable) + ":" + 2*data.breathScore + "   " +
                ResourceUtils.getString(R.string.shoe_intro_grip) + ":" + 2*data.gripScore + "  " +
                ResourceUtils.getString(R.string.shoe_intro_wearproof) + ":" + 2*data.wearScore

        // The dimension line and the used tag are hidden again below unless isUsed is 1.
        helper.setText(R.id.tv_dimens,dimens)

        //评论图片区域
        val imgs = data.commentImgs
        // The list is built even when imgs is null, in which case it stays empty and the grid is
        // hidden.
        val imgTextList: MutableList<ImgText> = mutableListOf<ImgText>()
        imgs?.forEach {
            imgTextList.add(ImgText(it.imgWidth, it.imgHeight, it.imgUrl))
        }

        if(imgs != null && imgs.isNotEmpty()){
            helper.setGone(R.id.imageItemView,true)
            val imageItemView = helper.getView<RecyclerView>(R.id.imageItemView)
            // A new layout manager and adapter are created on every bind, so a recycled row never
            // keeps the previous comment's grid.
            val layoutManager = GridLayoutManager(mContext, 1)
            val layoutParams = imageItemView.getLayoutParams()
            // 1 image gives one full-width column. 2 images give two columns. 4 images give a 2x2
            // grid narrowed to two thirds of the screen minus 32dp; for example, a 1080px screen
            // at density 3 gives 720 - 96 = 624px. 3 and 5 to 9 images give three columns. Counts
            // above nine match no branch, so the grid keeps the single span from the constructor
            // and whatever width the view already had.
            when(imgs.size){
                1 -> {
                    layoutManager.spanCount = 1
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                2 -> {
                    layoutManager.spanCount = 2
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                4 -> {
                    layoutManager.spanCount = 2
                    layoutParams.width = ((ScreenUtils.getScreenWidth(mContext)/3)*2 - ScreenUtils.dpToPx(32F))
                }
                3,5,6,7,8,9 -> {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutManager.spanCount = 3
                }
            }
            // The changed width only takes effect once the params are set back on the view.
            imageItemView.setLayoutParams(layoutParams)
            imageItemView.layoutManager = layoutManager
            val imageFeedAdapter = ImageFeedAdapter()
            imageItemView.adapter = imageFeedAdapter
            //设置图片的数据
            imageFeedAdapter.setFeedData(data.commentId, 1, imgTextList, data.user)
        }else{
            helper.setGone(R.id.imageItemView,false)
        }

        //标题区域
        if(data.title.isNullOrBlank()){
            helper.setGone(R.id.tv_comment_title,false)
        }else{
            helper.setGone(R.id.tv_comment_title,true)
            helper.setText(R.id.tv_comment_title,data.title)
        }
        //内容区域
        helper.setGone(R.id.tv_used, data.isUsed == 1)
            .setGone(R.id.tv_dimens, data.isUsed == 1)
            .setText(R.id.tv_comment_content,data.content)
            .setText(R.id.tv_time,TimeFormatter2.format(data.createTime/1000))
            .setText(R.id.tv_comment_like_count,if(data.totalLike == 0) "" else data.totalLike.toString())

        val btn_like: ImageView = helper.getView(R.id.btn_like)
        // The selected state mirrors userHasLiked, and onChildClick reads this state after the
        // like listener runs.
        btn_like.isSelected = data.userHasLiked == 1
    }

    override fun layout(): Int {
        return R.layout.shoe_item_comment
    }

    /**
     * Only ids registered here are delivered to onChildClick. A new tappable child needs both a
     * registration and a branch.
     */
    override fun onViewHolderCreated(holder: BaseViewHolder, parent: ViewGroup, viewType: Int) {
        holder.addOnClickListener(R.id.btn_like)
            .addOnClickListener(R.id.tv_comment_more)
            .addOnClickListener(R.id.fl_shoe_card)
            .addOnClickListener(R.id.iv_avatar)
            .addOnClickListener(R.id.tv_shoe_comment_name)
    }

    override fun onChildClick(helper: BaseViewHolder, shoeCommentInfo: ShoeCommentInfo, position: Int, childView: View) {
        when(childView.id){
            R.id.tv_comment_more -> {
                // When checkVisitorLogin returns true, the tap is dropped before the view model is
                // involved.
                if (checkVisitorLogin(mContext)) return
                ShoeCommentMoreOnClickListener(viewModel,shoeCommentInfo).onClick(childView)
            }
            R.id.btn_like -> {
                if (checkVisitorLogin(mContext)) return
                ShoeCommentLikeOnClickListener(viewModel,shoeCommentInfo).onClick(childView)

                // The like event is tracked only if the button is not selected once the like
                // listener has finished with it.
                if (childView.isSelected) return
                AnalyticsManager.Builder(
                    when(pageType) {
                        ShoeCommentPageType.PAGE_SHOE_HOME -> AnalyticsProperty.LIKE("跑鞋口碑", "鞋库首页", shoeCommentInfo.commentId, shoeCommentInfo.shoeDetail?.brandName, shoeCommentInfo.shoeDetail?.shoeName)
                        ShoeCommentPageType.PAGE_SHOE_DETAIL -> AnalyticsProperty.LIKE("跑鞋口碑", "跑鞋详情页", shoeCommentInfo.commentId, shoeCommentInfo.shoeDetail?.brandName, shoeCommentInfo.shoeDetail?.shoeName)
                        ShoeCommentPageType.PAGE_SHOE_COMMENT_LIST -> AnalyticsProperty.LIKE("跑鞋口碑", "跑鞋详情-全部口碑页", shoeCommentInfo.commentId, shoeCommentInfo.shoeDetail?.brandName, shoeCommentInfo.shoeDetail?.shoeName)
                    }
                    ).buildTrackV2("like")
            }
            // The card tap is tracked first and then opens the shoe detail screen by shoeId. The
            // card is only visible on the home page.
            R.id.fl_shoe_card -> {
                AnalyticsManager.appClick("鞋库-口碑-跑鞋详情",shoeCommentInfo.commentId,"",shoeCommentInfo.shoeDetail?.brandName,shoeCommentInfo.shoeDetail?.shoeName,"","")
                GActivityCenter.ShoeDetailActivityV2().shoeid(shoeCommentInfo.shoeId)
                    .start(mContext)
            }
            R.id.iv_avatar,R.id.tv_shoe_comment_name -> {
                // When the comment has no user, tapping the avatar or name does nothing.
                shoeCommentInfo.user?.let {
                    UserOnClickListener(it.uid).onClick(childView)
                }
            }
        }

    }

    /**
     * The adapter matches items to providers by this value, so it must not collide with another
     * provider's type in the same adapter.
     */
    override fun viewType(): Int {
        return 1006
    }

    /**
     * A tap on the row outside the registered children is tracked with the page's label, then
     * opens the comment detail by commentId.
     */
    override fun onItemClick(helper: BaseViewHolder, data: ShoeCommentInfo, position: Int) {
        AnalyticsManager.Builder(
            when(pageType) {
                ShoeCommentPageType.PAGE_SHOE_HOME -> AnalyticsProperty.SHOE_COMMENT_CLICK("鞋库首页", data.commentId, data.shoeDetail?.brandName, data.shoeDetail?.shoeName)
                ShoeCommentPageType.PAGE_SHOE_DETAIL -> AnalyticsProperty.SHOE_COMMENT_CLICK("跑鞋详情页", data.commentId, data.shoeDetail?.brandName, data.shoeDetail?.shoeName)
                ShoeCommentPageType.PAGE_SHOE_COMMENT_LIST -> AnalyticsProperty.SHOE_COMMENT_CLICK("跑鞋详情-全部口碑页", data.commentId, data.shoeDetail?.brandName, data.shoeDetail?.shoeName)
            }
        ).buildTrackV2("shoe_comment_click")

        GActivityCenter.ShoeCommentDetailActivity().commentId(data.commentId)
            .start(mContext)
    }
}
