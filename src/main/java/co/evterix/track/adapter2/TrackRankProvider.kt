/*
 * Fills one row of a speed ranking with the avatar, nickname, formatted fastest speed and rank
 * number. Ranks 1 to 3 and the signed-in user are colored to stand out. Rows are reused, so the
 * nickname's first colors are kept on its view. That lets a later binding for another user undo a
 * highlight left from before.
 */
package co.evterix.track.adapter2

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.evterix.app.lisenter.UserOnClickListener
import co.evterix.track.R
import co.evterix.track.bean.TrackRank
import co.evterix.track.ui.TextGradients
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import co.evterix.base.AccountConfig
import app.util2.FontUtils
import app.util2.TimeFormatter
import app.upload.ImageUrlUtils

class TrackRankProvider : BaseItemProvider<TrackRank.TrackRankInfo, BaseViewHolder>() {
    override fun onItemClick(
        holder: BaseViewHolder,
        item: TrackRank.TrackRankInfo,
        position: Int
    ) {
        super.onItemClick(holder, item, position)
        // The click handler always gets the nickname view, whichever part of the row was tapped.
        UserOnClickListener(item.uid).onClick(holder.getView(R.id.tv_user_nick))
    }

    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.track_rank_adapter_item
    }

    override fun convert(holder: BaseViewHolder, item: TrackRank.TrackRankInfo, position: Int) {
        Glide.with(mContext)
            .load(ImageUrlUtils.avatarThumbUrl(item.faceUrl, item.gender, "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90"))
            .into(holder.getView<ImageView>(R.id.iv_user_avatar))

        holder.setText(R.id.tv_user_nick, item.nick)
        holder.setText(R.id.tv_speed, TimeFormatter.formatSpeed(item.fastSpeed))
        holder.setText(R.id.tv_rank, item.rank.toString())

        holder.setTypeface(R.id.tv_rank, FontUtils.getNumberTypeface())
        holder.setTypeface(R.id.tv_speed, FontUtils.getNumberTypeface())
        TextGradients.applyBlueStyle(holder.getView<TextView>(R.id.tv_speed))

        // Ranks 1, 2 and 3 all take the same color and show the top marker. Any other value, such
        // as 0 or 4, takes the secondary color and hides the marker. Each branch sets both, so a
        // reused row keeps nothing from before.
        when (item.rank) {
            1 -> {
                holder.setTextColor(R.id.tv_rank, ContextCompat.getColor(mContext, R.color.TrackOtherTag))
                holder.setVisible(R.id.tv_rank_top, true)
            }
            2 -> {
                holder.setTextColor(R.id.tv_rank, ContextCompat.getColor(mContext, R.color.TrackOtherTag))
                holder.setVisible(R.id.tv_rank_top, true)
            }
            3 -> {
                holder.setTextColor(R.id.tv_rank, ContextCompat.getColor(mContext, R.color.TrackOtherTag))
                holder.setVisible(R.id.tv_rank_top, true)
            }
            else -> {
                holder.setTextColor(R.id.tv_rank, ContextCompat.getColor(mContext, R.color.TrackTextSecondary))
                holder.setVisible(R.id.tv_rank_top, false)
            }
        }
        val nickView = holder.getView<TextView>(R.id.tv_user_nick)
        // The nickname's ColorStateList is saved under its own view id only when no tag is set
        // yet. So it keeps the layout's first colors, never a highlight color.
        if (nickView.getTag(R.id.tv_user_nick) == null) nickView.setTag(R.id.tv_user_nick, nickView.textColors)
        //如果是自己
        if (item.uid == AccountConfig.getInstance().uid) {
            // For the current user, this replaces the rank color set above and highlights the
            // nickname. For other users, the saved colors set the nickname back.
            holder.setTextColor(R.id.tv_rank, ContextCompat.getColor(mContext, R.color.TrackOtherTag))
            holder.setTextColor(R.id.tv_user_nick, ContextCompat.getColor(mContext, R.color.TrackOtherTag))
        } else {
            (nickView.getTag(R.id.tv_user_nick) as? ColorStateList)?.let { nickView.setTextColor(it) }
        }
    }

}
