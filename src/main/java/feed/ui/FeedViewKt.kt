/*
 * Binds feed item state onto Android widgets. One function styles a follow button from an integer
 * status code. The other sets a like button's state and a count label's text and colour from a
 * Feed. Both only read their inputs and overwrite widget properties, so they can be called again
 * whenever the data changes.
 */
package feed.ui

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.format.formatCount
import app.util2.ResourceUtils
import co.evterix.app.domain.Feed
import co.evterix.base.utils.getAttrColor
import co.evterix.feed.R

/**
 * 设置关注状态按钮
 * [-1未关注；0已关注；1互相关注]
 * [isNearBy] 是否需要v2
 */
internal fun applyFollowState(btnFollow: Button, followStatus: Int, isNearBy: Boolean = false) {
    // A status other than -1, 0 or 1 matches no branch, so the button keeps whatever text, colour
    // and background it already had.
    when (followStatus) {
        -1 -> {//未关注
            btnFollow.setText(R.string.feed_follow)
            // Bold is set here and cleared in the other two branches, so a reused button never
            // keeps bold from an earlier state.
            btnFollow.paint.isFakeBoldText = true
            // isNearBy only changes the colours and background of the not-followed state; the
            // other two states look the same either way.
            if (!isNearBy) {
                btnFollow.setTextColor(ResourceUtils.getColor(R.color.white))
                btnFollow.setBackgroundResource(R.drawable.sl_feed_red_round)
            } else {
                btnFollow.setTextColor(ResourceUtils.getColor(R.color.ThemePrimaryRed))
                btnFollow.setBackgroundResource(R.drawable.sl_feed_red_round_v2)
            }
        }
        0 -> {//已关注
            btnFollow.setText(R.string.feed_following)
            btnFollow.paint.isFakeBoldText = false
            btnFollow.setTextColor(ResourceUtils.getColor(R.color.TextSecondary))
            btnFollow.setBackgroundResource(R.drawable.sl_feed_follow_button_disable_stroke_1dp)
        }
        1 -> {//互相关注
            btnFollow.setText(R.string.feed_friend)
            btnFollow.paint.isFakeBoldText = false
            btnFollow.setTextColor(ResourceUtils.getColor(R.color.TextSecondary))
            btnFollow.setBackgroundResource(R.drawable.sl_feed_follow_button_disable_stroke_1dp)
        }
    }
}

/**
 * 设置点赞状态
 */
internal fun bindLikeState(feed: Feed, ivLike: Button, tvFeedLikeCount: TextView) {
    // The button is enabled again on every bind, whatever state it was left in before.
    ivLike.isEnabled = true
    ivLike.isSelected = feed.isLiked
    // A count of 3 shows its formatted text; a count of 0 or below shows empty text.
    if (feed.likestotal > 0) {
        tvFeedLikeCount.visibility = View.VISIBLE
        tvFeedLikeCount.text = formatCount(feed.likestotal)
    } else {
        // Visibility is not changed here, so a label made visible by an earlier bind stays visible
        // with empty text.
        tvFeedLikeCount.text = ""
    }
    // The colour follows the liked flag even when the text is empty, and is read from theme
    // attributes through the button's context.
    if (feed.isLiked) {
        tvFeedLikeCount.setTextColor(ivLike.context.getAttrColor(R.attr.ThemePrimary))
    } else {
        tvFeedLikeCount.setTextColor(ivLike.context.getAttrColor(R.attr.TextSecondary))
    }
}
