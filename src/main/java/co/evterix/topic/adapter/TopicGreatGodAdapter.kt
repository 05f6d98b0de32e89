/*
 * Renders a ranked user list in which each row's rank comes from its adapter position. The first
 * three positions get a medal background, white text and a narrowed right cover image, while later
 * rows fall back to a card background and theme colours. Every row then gets its nickname, a score
 * label and a Glide-loaded avatar thumbnail. Tapping a row tracks an analytics event and then
 * opens that user through UserOnClickListener.
 */
package co.evterix.topic.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import co.evterix.app.lisenter.UserOnClickListener
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.util.analytics.AnalyticsProperty
import co.evterix.base.utils.getAttrColor
import co.evterix.feed.R
import co.evterix.topic.bean.TopicRank
import app.upload.ImageUrlUtils
import app.util2.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TopicGreatGodAdapter : BaseQuickAdapter<TopicRank, BaseViewHolder>(R.layout.topic_great_god_adapter_item) {

    override fun convert(holder: BaseViewHolder, item: TopicRank, position: Int) {
        // Only rows 0 to 2 get medal styling. The else branch also undoes that styling when a
        // recycled top-three row is reused further down the list.
        if (position < 3) {
            holder.setGone(R.id.iv_right_cover, true)

            val imageView = holder.getView<ImageView>(R.id.iv_right_cover)
            val classParams = imageView.layoutParams
            // The cast assumes iv_right_cover sits directly in a ConstraintLayout; any other
            // parent makes it throw ClassCastException.
            val params = classParams as ConstraintLayout.LayoutParams

            holder.setTextColor(R.id.tv_rank, mContext.getAttrColor(R.attr.TextWhite))
            holder.setTextColor(R.id.tv_nick, mContext.getAttrColor(R.attr.TextWhite))
            holder.setTextColor(R.id.tv_contribution, mContext.getAttrColor(R.attr.TextWhite))

            // The cover narrows by 20 dp per place, e.g. position 1 gives 67 dp.
            when (position) {
                0 -> {
                    holder.itemView.setBackgroundResource(R.drawable.topic_greatgod_rank_1)
                    params.width = ScreenUtils.dpToPx(87f)
                }
                1 -> {
                    holder.itemView.setBackgroundResource(R.drawable.topic_greatgod_rank_2)
                    params.width = ScreenUtils.dpToPx(67f)
                }
                2 -> {
                    holder.itemView.setBackgroundResource(R.drawable.topic_greatgod_rank_3)
                    params.width = ScreenUtils.dpToPx(47f)
                }
            }
            // Reassigning layoutParams, rather than only changing the width field, makes the view
            // request a new layout so the new width takes effect.
            imageView.layoutParams = params
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_cardcell_corners_4)
            holder.setGone(R.id.iv_right_cover, false)
            holder.setTextColor(R.id.tv_rank, mContext.getAttrColor(R.attr.ButtonDisableTextColor))
            holder.setTextColor(R.id.tv_nick, mContext.getAttrColor(R.attr.TextPrimary))
            holder.setTextColor(R.id.tv_contribution, mContext.getAttrColor(R.attr.TextSecondary))
        }
        holder.setText(R.id.tv_nick, item.nickName)
        holder.setText(R.id.tv_contribution, "贡献力 ${item.score}")


        Glide.with(mContext).load(ImageUrlUtils.avatarThumbUrl(item.faceUrl, item.gender, "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90")).into(holder.getView<ImageView>(R.id.iv_avatar))
        // The shown rank is position plus one, so the data must already be in rank order; position
        // 0 shows "1".
        holder.setText(R.id.tv_rank, "${position + 1}")
    }

    /**
     * Logs the click event first, then hands off to UserOnClickListener with the row's uid.
     */
    override fun onItemClick(holder: BaseViewHolder, item: TopicRank, position: Int) {
        AnalyticsManager.
        Builder(AnalyticsProperty.USERPORTRAIT_CLICK("话题大神榜页")).
        buildTrackV2("userportrait_click")
        UserOnClickListener(item.uid).onClick(holder.itemView)

    }
}
