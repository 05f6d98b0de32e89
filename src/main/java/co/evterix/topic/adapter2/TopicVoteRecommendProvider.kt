/*
 * Fills a recommendation row for a vote topic with a shortened title, a description with a fixed
 * fallback text and a participant count. It reports view type 2.
 */
package co.evterix.topic.adapter2

import co.evterix.feed.R
import co.evterix.topic.bean.SearchedTopic
import com.chad.library.adapter.base.BaseViewHolder

class TopicVoteRecommendProvider : BaseTopicProvider<SearchedTopic, BaseViewHolder>() {

    override fun convert(holder: BaseViewHolder, item: SearchedTopic, position: Int) {
        // A name longer than 15 characters is cut to 15 and gets "...". It is written back into
        // the item, so buildTitle sees the shorter name.
        if ((item.topicName?.length ?: 0) > 15) {
            item.topicName = item.topicName?.substring(0, 15) + "..."
        }
        holder.setText(R.id.tv_topic_name, buildTitle(item))
        if (item.topicDesc.isNullOrBlank()) {
            holder.setText(R.id.tv_topic_desc, "这是一个投票话题，赶快来发表你的观点吧~")
        } else {
            holder.setText(R.id.tv_topic_desc, item.topicDesc)
        }
        holder.setText(
            R.id.tv_topic_vote_num,
            "${item.topicVotes?.votesNumber ?: 0}人参与投票"
        )

    }

    override fun layout(): Int {
        return R.layout.topic_vote_recommend_item
    }

    override fun viewType(): Int {
        return 2
    }
}
