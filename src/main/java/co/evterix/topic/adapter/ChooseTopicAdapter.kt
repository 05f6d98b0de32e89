/*
 * Binds searched topics into pickable rows and hands the chosen topic back to the screen that
 * opened the picker. convert greys out rows whose topicCategory is 2 or 3, and onItemClick refuses
 * those same categories with a toast. For any other category it returns topicName under the
 * "topic" extra with RESULT_OK and finishes the host activity. Both methods must use the same
 * category test so that rows shown as disabled stay unselectable.
 */
package co.evterix.topic.adapter

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import co.evterix.base.utils.getAttrColor
import co.evterix.feed.R
import co.evterix.feed.activity.post.FeedSearchTopicActivity
import co.evterix.topic.bean.SearchedTopic
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ChooseTopicAdapter : BaseQuickAdapter<SearchedTopic, BaseViewHolder>(R.layout.choose_topic_adapter_item) {
    override fun convert(holder: BaseViewHolder, item: SearchedTopic, position: Int) {
        // The feed count reads as the totalFeed number followed by a fixed label, e.g. 12 gives
        // "12 动态".
        holder
            .setText(R.id.tv_topic_name, item.topicName)
            .setText(R.id.tv_feed_count, "${item.totalFeed} 动态")
        // Categories 2 and 3 are vote topics and are shown as disabled
        if (item.topicCategory == 2 || item.topicCategory == 3) {
            holder
                .setImageResource(R.id.iv_topic_icon, R.drawable.icon_topic_common_enable)
                .setTextColor(R.id.tv_topic_name, mContext.getAttrColor(R.attr.ButtonDisableTextColor))
                .setTextColor(R.id.tv_feed_count, mContext.getAttrColor(R.attr.ButtonDisableTextColor))
        } else {
            // Icon and colours are reset here because rows are recycled, so a row reused from a
            // vote topic would otherwise stay grey.
            holder
                .setImageResource(R.id.iv_topic_icon, R.drawable.ic_feed_common_topic_blue)
                .setTextColor(R.id.tv_topic_name, mContext.getAttrColor(R.attr.TextPrimary))
                .setTextColor(R.id.tv_feed_count, mContext.getAttrColor(R.attr.TextSecondary))
        }
    }

    /**
     * Only categories other than 2 and 3 are returned. mContext must be a
     * FeedSearchTopicActivity, or the casts throw ClassCastException.
     */
    override fun onItemClick(holder: BaseViewHolder, item: SearchedTopic, position: Int) {
        if (item.topicCategory != 2 && item.topicCategory != 3) {
            // The intent has no target and only carries the topic name back through setResult.
            val intent = Intent()
            intent.putExtra("topic", item.topicName)
            (mContext as FeedSearchTopicActivity).setResult(Activity.RESULT_OK, intent)
            (mContext as FeedSearchTopicActivity).finish()
        }else {
            Toast.makeText(mContext, "投票话题不可直接选择", Toast.LENGTH_SHORT).show()
        }
    }
}
