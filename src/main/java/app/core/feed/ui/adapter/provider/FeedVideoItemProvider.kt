package app.core.feed.ui.adapter.provider

import android.widget.ImageView
import app.photo.FeedPage
import co.evterix.app.domain.Feed
import co.evterix.feed.R
import co.evterix.feed.ui.adapter.follow.FeedsAdapterV2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder

/** A feed row with a video: the text row and the video's cover with a play mark. */
class FeedVideoItemProvider(feedPage: FeedPage) : FeedNoImageItemProvider(feedPage) {

    override fun viewType(): Int = FeedsAdapterV2.TYPE_STATUS_VIDEO

    override fun convert(helper: BaseViewHolder, data: Feed, position: Int) {
        super.convert(helper, data, position)
        helper.setGone(R.id.iv_cover, true)
        helper.setGone(R.id.iv_video_play, true)
        Glide.with(mContext).load(data.gifImgTextThenImgText?.videoImageThenImgUrl)
            .into(helper.getView<ImageView>(R.id.iv_cover))
    }
}
