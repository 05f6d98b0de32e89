/*
 * Shared base for topic list rows: subclasses bind SearchedTopic items, and this class supplies
 * the title builder, margins, rank labels, click handling and voting. The comma-separated
 * topicMark drives two things: the badge icons in the title and the sign string sent with click
 * tracking. A row click records a feed_click event and then opens the topic detail screen.
 * submitVote passes the vote to the page view model and then tracks it. topicType is assigned from
 * outside and read when rows are bound, clicked and voted on, so it should be set before rows are
 * shown.
 */
package co.evterix.topic.adapter2

import androidx.recyclerview.widget.RecyclerView
import co.evterix.app.helper.*
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.feed.R
import co.evterix.topic.bean.SearchedTopic
import co.evterix.topic.bean.TopicType
import co.evterix.topic.bean.VoteOption
import android.text.SpannableStringBuilder
import app.util2.ResourceUtils
import app.util2.ScreenUtils
import app.util2.SpanBuilder
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.grouter.GActivityCenter
import co.evterix.topic.page.TopicPageContext

abstract class BaseTopicProvider<T, B : BaseViewHolder>(
        private val topicProvider: TopicPageContext? = null
) : BaseItemProvider<SearchedTopic, BaseViewHolder>() {

    /**
     * 当前列表的话题类型,由外部设置
     */
    var topicType: TopicType? = null

    /**
     * 设置Margin
     */
    protected fun applyHorizontalMargins(helper: BaseViewHolder, position: Int) {
        // The cast assumes the row sits directly in a RecyclerView; assigning layoutParams back
        // afterwards is what makes the view lay out again with the 16dp side margins.
        val lp: RecyclerView.LayoutParams =
            helper.itemView.layoutParams as RecyclerView.LayoutParams
        lp.leftMargin = ScreenUtils.dpToPx(16f)
        lp.rightMargin = ScreenUtils.dpToPx(16f)
        helper.itemView.layoutParams = lp
    }

    /**
     * 构建topicName
     */
    protected fun buildTitle(item: SearchedTopic): SpannableStringBuilder {
        // Marks are compared as whole strings after splitting on commas; a null topicMark leaves
        // marks null, so the title gets no badges.
        val marks = item.topicMark?.split(",")
        val builder = SpanBuilder.from("#").append(" ${item.topicName}").append(" ")
        // Badges come out in the fixed order prize, hot, new, whatever their order in topicMark,
        // and a repeated mark still yields one badge; for example "1,3,1" gives the prize badge
        // and then the hot badge.
        listOf(marks?.firstOrNull {
            it == "3"
        }, marks?.firstOrNull {
            it == "1"
        }, marks?.firstOrNull {
            it == "2"
        }).forEach {
            // A null entry stands for an absent mark; it matches no branch and adds nothing.
            when (it) {
                "1" -> builder
                        .append("hot")
                        .image(R.drawable.icon_topic_hot)
                        .append(" ")
                "2" -> builder
                        .append("new")
                        .image(R.drawable.icon_topic_new)
                        .append(" ")
                "3" -> builder
                        .append("prize")
                        .image(R.drawable.icon_topic_prize)
                        .append(" ")
            }
        }
        return builder.create()
    }

    override fun onItemClick(helper: BaseViewHolder, item: SearchedTopic, position: Int) {
        // Unlike the title, the sign string keeps the topicMark order and any duplicates.
        val topicSign = StringBuffer()
        item.topicMark?.split(",")?.let { marks ->
            marks.forEachIndexed { index, s ->
                when (s) {
                    "1" -> topicSign.append("热")
                    "2" -> topicSign.append("新")
                    "3" -> topicSign.append("有奖")
                }
                // The separator follows every entry except the last, including entries with no
                // label, so "1,2" gives "热|新" while "1,5" gives "热|".
                if (index != marks.size - 1) {
                    topicSign.append("|")
                }
            }
        }
        // Only categories 2 and 3 get a vote label; any other value, including 0, maps to the
        // regular label.
        val topicCategory = item.topicCategory.let {
            when (it) {
                2 -> "投票话题-双方立场"
                3 -> "投票话题-多方立场"
                else -> "常规话题"
            }
        }
        // Tracking runs before navigation; if topicType is unset, the type name is sent as null.
        AnalyticsManager.Builder()
                .property("click_element_name", "话题-话题列表")
                .property("click_element_position", position)
                .apply {
                    property("topic_type", topicType?.topicTypeName)
                    property("topic_id", item.topicId)
                    property("topic_name", item.topicName)
                    property("topic_category", topicCategory)
                    property("topic_topic_sign", topicSign.toString())
                }
                .buildTrackV2("feed_click")

        GActivityCenter.TopicDetailActivityV3()
                .topicId(item.topicId)
                .topicName(item.topicName)
                .apply {
                    topicTypeName(topicType?.topicTypeName)
                }
                .start(mContext)


    }

    /**
     * 排位
     */
    protected fun bindRankLabels(
            topicType: Int,
            helper: BaseViewHolder,
            position: Int
    ) = helper.run {
        // Rank numbers appear only for topic type 3, and positions 0 to 2 are drawn in red; for
        // example, position 4 shows "5" in the secondary text colour.
        if (topicType == 3) {
            if (position < 3) {
                setTextColor(
                        R.id.tv_topic_rank,
                        ResourceUtils.getColor(R.color.ThemePrimaryRed)
                )
            } else {
                setTextColor(
                        R.id.tv_topic_rank,
                        ResourceUtils.getColor(R.color.TextSecondary)
                )
            }
            // In this library, setGone with true makes the view visible, so both rank views are
            // shown here; for any other type they are hidden below.
            setGone(R.id.tv_topic_rank, true)
            setGone(R.id.tv_up_rank, true)
            setText(R.id.tv_topic_rank, "${position + 1}")
            // Returning early keeps the rank views visible and skips the hiding calls.
            return@run
        }
        setGone(R.id.tv_topic_rank, false)
        setGone(R.id.tv_up_rank, false)
    }

    protected fun submitVote(currentVotedPosition: Int, topicName: String?, vote: VoteOption) {
        // When checkVisitorLogin returns true, the vote is dropped before any progress text or
        // tracking.
        if (checkVisitorLogin(this.mContext)) {
            return
        }
        // Without a page context, both the progress update and the vote are skipped, yet the
        // analytics event below still fires.
        topicProvider?.dialogMessenger?.updateProgressText("投票中...")
        topicProvider?.viewModel?.vote(currentVotedPosition, vote.topicId, vote.id)
        AnalyticsManager.Builder()
                .property("click_element_name", "投票")
                .property("topic_type", topicType?.topicTypeName)
                .property("topic_id", vote.topicId)
                .property("topic_name", topicName)
                .property("button_title", vote.buttonTitle)
                .property("vote_position", "话题列表")
                .buildTrackV2("feed_click")
    }
}
