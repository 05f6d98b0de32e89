/*
 * Binds one row of a ranking list and opens the user when a row is tapped. Each row shows the rank
 * number (the first three in an accent color), an avatar and nickname built from a temporary User,
 * a marker on the first row only, and the total distance with a km label. Each visibility and
 * color is set in both branches, so a recycled row keeps nothing from the item it showed before.
 */
package co.evterix.solnolio.ui.detail

import co.evterix.app.bean.User
import co.evterix.app.lisenter.UserOnClickListener
import co.evterix.base.utils.getAttrColor
import co.evterix.base.widget.VipUserHeadViewV2
import co.evterix.base.widget.VipUserNickNameView
import co.evterix.solnolio.R
import co.evterix.solnolio.bean.SolnoLioRank
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util2.DistanceUtils
import app.util2.ResourceUtils
import app.util2.ScreenUtils

class YesterdayRankAdapter : BaseQuickAdapter<SolnoLioRank, BaseViewHolder>(R.layout.item_solnolio_rank){
    override fun convert(holder: BaseViewHolder, item: SolnoLioRank, position: Int) {
        holder.itemView.setBackgroundColor(mContext.getAttrColor(R.attr.BackgroundPrimary))
        holder.setGone(R.id.tv_domain_my_rank, false)
        // Rank is position plus one, so position 0 shows "1", and positions 0 to 2 get the accent
        // color.
        holder.setText(R.id.tv_domain_rank, (position + 1).toString())
        if (position < 3){
            holder.setTextColor(R.id.tv_domain_rank, ResourceUtils.getColor(R.color.color_FE3162))
        } else{
            holder.setTextColor(R.id.tv_domain_rank, mContext.getAttrColor(R.attr.TextPrimary))
        }
        holder.setGone(R.id.tv_domain_rank, true)

        // This User only carries the VIP state, face URL and nick that the two user views read.
        val user = User()
        user.setVipMemberState(item.getVipMemberState())
        user.faceurl = item.getFaceurl()
        user.nick = item.getNick()
        holder.getView<VipUserHeadViewV2>(R.id.iv_domain_head).setUser(user, ScreenUtils.dpToPx(40f))
        if (position == 0){
            holder.setGone(R.id.iv_domain_champion, true)
        } else{
            holder.setGone(R.id.iv_domain_champion, false)
        }
        holder.getView<VipUserNickNameView>(R.id.tv_domain_name).setUser(user, ScreenUtils.dpToPx(16f))
        // the check-in count view shows the distance in km
        holder.setText(R.id.tv_domain_checkin_count, DistanceUtils.formatDistance(item.allMeter.toDouble()))
        holder.setText(R.id.tv_unit, "km")
        holder.setGone(R.id.tv_domain_checkin_count, true)
    }

    override fun onItemClick(holder: BaseViewHolder, item: SolnoLioRank, position: Int) {
        // Opens the tapped row's user by passing its uid to UserOnClickListener.
        UserOnClickListener(item.getUid()).onClick(holder.itemView)
    }
}
