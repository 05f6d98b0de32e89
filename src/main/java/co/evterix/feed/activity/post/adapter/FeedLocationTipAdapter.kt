package co.evterix.feed.activity.post.adapter

import co.evterix.feed.R
import com.amap.api.services.help.Tip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The post's place picker's search tips for the typed text: each tip's name and district.
 */
class FeedLocationTipAdapter : BaseQuickAdapter<Tip, BaseViewHolder>(R.layout.item_feed_location) {
    override fun convert(holder: BaseViewHolder, item: Tip, position: Int) {
        holder.setText(R.id.tv_feed_location_name, item.name)
        holder.setText(R.id.tv_feed_location_address, item.district)
    }
}
