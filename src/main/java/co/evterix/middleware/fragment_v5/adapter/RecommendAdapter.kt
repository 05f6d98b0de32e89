/*
 * Binds recommended PublicAdvert entries as a cover image with an optional looping video. Each
 * bind first shows the cover and resets the video view. A CoverVideoListener then hides the cover
 * once the video is prepared. A click logs an analytics event and routes to the advert's jumpUrl
 * when it has one.
 */
package co.evterix.middleware.fragment_v5.adapter

import android.text.TextUtils
import android.widget.ImageView
import co.evterix.app.bean.PublicAdvert
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.widget.TextureVideoView
import co.evterix.middleware.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.grouter.GRouter

/**
 * 首页-推荐列表
 */
class RecommendAdapter: BaseQuickAdapter<PublicAdvert, BaseViewHolder>(R.layout.item_mainpage_recommend) {

    override fun convert(holder: BaseViewHolder, advert: PublicAdvert, position: Int) {
        Glide.with(mContext).load(advert.imgUrl).into(holder.getView<ImageView>(R.id.iv_cover))
        // The cover is shown again on every bind, because a previous video on this recycled holder
        // may have hidden it.
        holder.setGone(R.id.iv_cover, true)
        val videoView = holder.getView<TextureVideoView>(R.id.video_view)
        // Only non-empty URLs ending in ".mp4" are played. Any other video URL leaves just the
        // cover: a video this recycled holder played before is stopped, and its listener dropped.
        videoView.setListener(null)
        videoView.setDataSource(null)
        if (advert.videoUrl?.isNotEmpty() == true) {
            if (advert.videoUrl!!.endsWith(".mp4")) {
                videoView.setDataSource(advert.videoUrl)
                videoView.setLooping(true)
                // The listener keeps this holder, so the cover it hides belongs to the row being
                // bound now.
                videoView.setListener(CoverVideoListener(holder))
                videoView.play()
            }
        }
        holder.setText(R.id.tv_title, advert.adTitle)
        // Only a type of 1 shows the flag.
        holder.setVisible(R.id.tv_flag, advert.type.toInt() == 1)// 1时显示flag
    }

    // 视频准备好后隐藏封面图
    class CoverVideoListener(val holder: BaseViewHolder) : TextureVideoView.VideoPreparedListener() {
        override fun onVideoPrepared() {
            // Called once the video is prepared, so the cover stays visible while the video loads.
            holder.setGone(R.id.iv_cover, false)
        }
    }

    override fun onItemClick(holder: BaseViewHolder, advert: PublicAdvert, position: Int) {
        super.onItemClick(holder, advert, position)
        // The position is sent as 1-based; for example, the first item reports 1. The event is
        // logged even when jumpUrl is empty.
        AnalyticsManager.appClick("首页-推荐活动", advert.adId.toString(), advert.adTitle, position + 1, advert.jumpUrl)
        // Routing happens only for a non-empty jumpUrl.
        if (!TextUtils.isEmpty(advert.jumpUrl)) {
            GRouter.getInstance().startActivity(mContext, advert.jumpUrl)
        }
    }
}
