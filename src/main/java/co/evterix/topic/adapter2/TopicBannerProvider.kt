/*
 * Binds a banner-style topic row. It fills in the badge title, a rounded cover loaded through
 * Glide, the description and the heat count, and it shows the position number when the list ranks
 * its topics.
 */
package co.evterix.topic.adapter2

import android.widget.ImageView
import app.format.formatCount
import app.util2.ScreenUtils
import co.evterix.feed.R
import co.evterix.topic.bean.SearchedTopic
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import app.upload.ImageUrlUtils

class TopicBannerProvider : BaseTopicProvider<SearchedTopic, BaseViewHolder>() {

    override fun layout() = R.layout.item_topic_type_feed_v2

    override fun viewType() = 1

    override fun convert(helper: BaseViewHolder, item: SearchedTopic, position: Int) {
        helper.setText(R.id.tv_topic_name, buildTitle(item))

        // The cover URL gets a 350x350 webp thumbnail suffix, and the corners are rounded by 8dp.
        // The default cover drawable shows while the image loads and also when loading fails.
        Glide.with(mContext).load(
                ImageUrlUtils.appendThumbVersion(item.topicBanner,
                        "!/both/350x350/compress/true/rotate/auto/format/webp/quality/90"))
                .apply(
                        RequestOptions.bitmapTransform(RoundedCorners(ScreenUtils.dpToPx(8f)))
                                .error(R.drawable.icon_topic_cover_default)
                                .placeholder(R.drawable.icon_topic_cover_default)
                )
                .into(helper.getView<ImageView>(R.id.iv_topic_cover))

        helper.setText(R.id.tv_topic_desc, item.topicDesc)
        helper.setText(R.id.tvTopicHeat, "话题热度 ${formatCount(item.showHeat)}")
        // If no topicType has been set, the type falls back to 0, which is not 3, so both rank
        // views are hidden.
        bindRankLabels(topicType?.topicType ?: 0, helper, position)
    }
}
