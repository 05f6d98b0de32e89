/*
 * Shows a searched topic as one list row, with its name prefixed by "# ". Tapping the row sends a
 * search analytics event and then opens the topic detail screen for that name. View type 1 matches
 * this row to its layout.
 */
package co.evterix.topic.adapter2

import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.feed.R
import co.evterix.topic.bean.SearchedTopic
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.grouter.GActivityCenter

class TopicSearchProvider : BaseItemProvider<SearchedTopic, BaseViewHolder>() {
    override fun convert(holder: BaseViewHolder, item: SearchedTopic, position: Int) {
        holder.setText(R.id.tv_topic_name, "# ${item.topicName}")
    }

    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.topic_search_adapter_item
    }

    override fun onItemClick(holder: BaseViewHolder, item: SearchedTopic, position: Int) {
        // Two fixed properties go with the event, so every tap reports the same values whichever
        // topic was chosen.
        AnalyticsManager.Builder()
            .property("search_position", "话题广场")
            .property("search_source", "社区")
            .buildTrackV2("search")

        GActivityCenter.TopicDetailActivityV3()
            .topicName(item.topicName)
            .start(mContext)
    }
}
