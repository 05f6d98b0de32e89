package co.evterix.feed.activity.post.adapter

import co.evterix.feed.R
import co.evterix.map.bean.MapPoi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The post's place picker's places (nearby, or found by a search): each place's name and address.
 */
class FeedLocationAdapter : BaseQuickAdapter<MapPoi, BaseViewHolder>(R.layout.item_feed_location) {
    override fun convert(holder: BaseViewHolder, item: MapPoi, position: Int) {
        holder.setText(R.id.tv_feed_location_name, item.name)
        holder.setText(R.id.tv_feed_location_address, item.addr)
    }
}
