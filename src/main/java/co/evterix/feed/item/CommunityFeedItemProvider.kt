/*
 * Binds a community feed card and handles taps on it. convert sizes the cover from the image's
 * aspect ratio and fills in the avatar, name, like count, memo and like state from the Feed. Taps
 * on the like controls must pass the login, privacy and fast-click checks before feedProvider's
 * view model toggles the like. Avatar or name taps log analytics and open the user, and a tap on
 * the item opens the feed detail through a deep link.
 */
package co.evterix.feed.item

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.upload.ImageUrlUtils
import app.format.formatCount
import app.photo.FeedPage
import app.util2.ScreenUtils
import shared.core.base.util.click.ClickFilterUtil
import co.evterix.app.domain.Feed
import co.evterix.app.helper.*
import co.evterix.app.lisenter.UserOnClickListener
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.util.analytics.AnalyticsProperty
import co.evterix.base.privacy.*
import co.evterix.base.utils.*
import co.evterix.base.widget.VipUserHeadViewV2
import co.evterix.base.widget.VipUserNickNameView
import co.evterix.feed.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseViewHolder
import com.grouter.GRouter

class CommunityFeedItemProvider(private val feedProvider: FeedPage) :
        FeedPrivacyProvider<Feed, BaseViewHolder>() {
    private var feedId:Long = 0L

    override fun convert(holder: BaseViewHolder, data: Feed, position: Int) {
        val avatar = holder.getView<VipUserHeadViewV2>(R.id.iv_avatar)
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        val gifPlay = holder.getView<ImageView>(R.id.iv_gif_play)
        val nickName = holder.getView<VipUserNickNameView>(R.id.tv_name)
        val likeCount = holder.getView<TextView>(R.id.tv_feed_like_count)
        val memo = holder.getView<TextView>(R.id.tv_memo)
        val likeButton = holder.getView<Button>(R.id.btn_like)
        feedId = data.fid
        avatar.setUser(data.user,ScreenUtils.dpToPx(24f))
        // The base cover height scales a height of 170 on a 375-wide design to the screen width.
        // On a 1080 px screen this gives 1080/375*170 = 489 px.
        val coverHeight = (ScreenUtils.getScreenWidth(mContext)/ 375f * 170).toInt()
        var layoutParams  = cover.layoutParams
        var gifImgText = data.gifImgTextThenImgText
        if(gifImgText != null){
            val imgwidth = gifImgText.imgwidth
            val imgheight = gifImgText.imgheight
            // The ratio is computed before the zero check. Float division by zero gives Infinity
            // or NaN instead of throwing, and the first branch handles that case.
            val ratio  = imgwidth.toFloat() / imgheight
            if(imgwidth == 0 || imgheight == 0){
                layoutParams.height  = coverHeight
            }else if(ratio > 16.0f/9){
                layoutParams.height = (coverHeight/(16.0f/9)).toInt()
            }else if(ratio<3.0f/4){
                layoutParams.height = (coverHeight/(3.0f/4)).toInt()
            }else{
                layoutParams.height = (coverHeight/ratio).toInt()
            }
            cover.layoutParams = layoutParams
            if(data.hasVideo()){
                gifPlay.visibility = View.VISIBLE
            }else{
                gifPlay.visibility = View.GONE
            }
            // The suffix requests a resized thumbnail. The cover is then center-cropped with 8 dp
            // rounded corners.
            val url = ImageUrlUtils.appendThumbVersion(gifImgText.videoImageThenImgUrl, "!/fw/480/compress/true/rotate/auto/format/webp/quality/90")
            Glide.with(cover).load(url)
                    .transform(CenterCrop(), RoundedCorners(ScreenUtils.dpToPx(8f)))
                    .into(cover)
        }else if(data.type == 9 && data.link != null){
            //外链图片
            layoutParams.height = ScreenUtils.getScreenWidth(mContext)/2- ScreenUtils.dpToPx(24f)
            // External links (type 9) get a fixed height of half the screen width minus 24 dp and
            // never show the play badge.
            gifPlay.visibility = View.GONE
            cover.layoutParams = layoutParams
            Glide.with(cover).load(data.link.thumb)
                .transform(CenterCrop(), RoundedCorners(ScreenUtils.dpToPx(8f)))
                .into(cover)
        }else{
            // With no image, the cover keeps the base height and is cleared, so a recycled holder
            // stops showing the previous row's picture.
            layoutParams = cover.layoutParams
            layoutParams.height  = coverHeight
            cover.layoutParams = layoutParams
            Glide.with(cover).clear(cover)
            gifPlay.visibility = View.GONE
        }

        nickName.setUser(data.user, ScreenUtils.dpToPx(12f))
        likeCount.text = formatCount(data.likestotal)
        likeCount.visibility = if (data.likestotal > 0) View.VISIBLE else View.GONE

        if(TextUtils.isEmpty(data.titleThenMemo)){
            memo.visibility = View.GONE
        }else{
            memo.visibility = View.VISIBLE
            memo.text = data.titleThenMemo
        }

        // The item counts as liked when hasliked > 0. That selects the button and tints the count
        // with the theme red attribute; otherwise the count uses the secondary text colour.
        likeButton.isSelected  = data.hasliked > 0
        if(data.hasliked > 0){
            likeCount.setTextColor(
                mContext.getAttrColor(R.attr.ThemePrimaryRed
                )
            )
        }else{
            likeCount.setTextColor(
                mContext.getAttrColor(R.attr.TextSecondary
                )
            )
        }
    }

    override fun onChildClick(holder: BaseViewHolder, feed: Feed, position: Int, view: View) {
        when (view.id) {
            R.id.btn_like, R.id.tv_feed_like_count, R.id.iv_like_layout -> {
                // The visitor-login check runs first, then the func_feed privacy dialog, in the
                // same order checkPrivacyAndRun uses.
                if (checkVisitorLogin(mContext)) return
                if (!mContext.checkShowFuncPrivacyDialog("func_feed")) {
                    return
                }
                val fid = feed.fid
                // Rapid taps on the same view, keyed by its hash code, are dropped with a "too
                // fast" toast.
                if (ClickFilterUtil.isFastClick(view.hashCode().toLong())) {
                    Toast.makeText(mContext, "你点太快了", Toast.LENGTH_SHORT).show()
                    return
                }
                if (feed.isLiked) {
                    feedProvider.feedViewModel.cancelLike(fid)
                } else {
                    feedProvider.feedViewModel.like(fid, feedProvider.pageTitle)
                }
            }
            R.id.iv_avatar, R.id.tv_name -> {
                // Analytics falls back to uid 0 when the user is null, but the user screen opens
                // only when a user exists.
                val click = AnalyticsProperty.USERPORTRAIT_CLICK(feedProvider.pageTitle,
                        feed.user?.uid ?: 0)
                AnalyticsManager.Builder(click).buildTrackV2("userportrait_click")
                feed.user?.let { UserOnClickListener(it.uid).onClick(view) }
            }
            else -> {
            }
        }
    }

    override fun onItemClick(holder: BaseViewHolder, feed: Feed, position: Int) {
        val fid = feed.fid
        // Only fids from 1 to 999999999 open the detail. A fid of 0, a negative one or a larger
        // one does nothing, not even analytics.
        if (fid  in 1..999999999) {
            val action = "priradex://feed_item?fid=$fid"
            val grouter = GRouter.getInstance()
            grouter.startActivity(mContext, action)
            val click = AnalyticsProperty.FEED_DETAIL_CLICK(0, feedProvider.pageTitle, "点击图片")
            AnalyticsManager.Builder(click).buildTrackV2("feed_detail_click")
        }
    }

    override fun viewType(): Int {
        return 1001
    }

    override fun layout(): Int {
        return R.layout.item_community_water_flow
    }

    /**
     * These ids must match the onChildClick branches, because a view not registered here never
     * reaches onChildClick.
     */
    override fun onViewHolderCreated(holder: BaseViewHolder, parent: ViewGroup, viewType: Int) {
        holder.addOnClickListener(R.id.btn_like)
                .addOnClickListener(R.id.tv_feed_like_count)
                .addOnClickListener(R.id.iv_avatar)
                .addOnClickListener(R.id.tv_name)
                .addOnClickListener(R.id.iv_like_layout)
    }

}
