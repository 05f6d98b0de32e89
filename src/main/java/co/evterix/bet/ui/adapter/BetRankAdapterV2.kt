/*
 * Binds each BetRank row of a ranking list with nickname, avatar, a disabled SeekBar and an
 * "n/total" label, both scaled by the shared totalNum. The rank cell shows a number, a medal for
 * ranks 1 to 3, or "我". Set totalNum before rows bind, because every row reads it.
 */
package co.evterix.bet.ui.adapter

import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.util2.ImageLoader
import co.evterix.base.utils.getAttrColor
import co.evterix.bet.R
import co.evterix.bet.bean.BetRank
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.core.LoginUserHolder

class BetRankAdapterV2: BaseQuickAdapter<BetRank, BaseViewHolder>(R.layout.item_bet_class_user_rank){
    /**
     * Shared denominator for every row; for example, completeNum 3 with totalNum 10 gives the
     * label "3/10" and a bar at 30%.
     */
    var totalNum = 0
    override fun convert(holder: BaseViewHolder, item: BetRank, position: Int) {
        val tvRank = holder.getView<TextView>(R.id.tvRank)
        holder.setText(R.id.tvNickName, item.nick)
                .setText(R.id.tvProgressDesc, "${item.completeNum}/$totalNum")
        // Rank 0 shows "-". The next lines reset background, colour and size because a recycled
        // view may still carry a medal or the red 16sp "我" style from an earlier row.
        tvRank.text = if (item.rank == 0) "-" else item.rank.toString()
        tvRank.setBackgroundResource(0)
        tvRank.setTextColor(mContext.getAttrColor(R.attr.TextPrimary))
        tvRank.textSize = 14f

        holder.getView<SeekBar>(R.id.sbProgress).apply {
            max = totalNum
            progress = item.completeNum
            // Disabled so the bar only displays progress and cannot be dragged.
            this.isEnabled = false
        }
        ImageLoader.loadImage(item.faceUrl, holder.getView<ImageView>(R.id.ivUserAvatar))

        // Ranks 1, 2 and 3 replace the number with a medal drawable; other ranks keep the text set
        // above.
        when (item.rank) {
            1 -> {
                tvRank.text = ""
                tvRank.setBackgroundResource(R.drawable.ico_bet_medal_gold_v2)
            }
            2 -> {
                tvRank.text = ""
                tvRank.setBackgroundResource(R.drawable.ico_bet_medal_silver_v2)
            }
            3 -> {
                tvRank.text = ""
                tvRank.setBackgroundResource(R.drawable.ico_bet_medal_bronze_v2)
            }
        }
        // 当前登录用户排在首位时显示为“我”
        if (item.uid == LoginUserHolder.getInstance().uid && position == 0) {
            tvRank.text = "我"
            // Clears any medal, so even at rank 1 the logged-in user's top row shows only the red
            // text.
            tvRank.setBackgroundResource(0)
            tvRank.setTextColor(mContext.getAttrColor(R.attr.ThemePrimaryRed))
            tvRank.textSize = 16f
        }
    }
}
