/*
 * Binds UserTrackRank rows to the rank list item: it loads the cover with Glide and shows the
 * title, rank, fastest time and how the rank moved, and tapping a row opens that track's detail
 * screen.
 */
package co.evterix.track.adapter

import android.graphics.Color
import android.widget.ImageView
import co.evterix.track.R
import co.evterix.track.bean.UserTrackRank
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.grouter.GActivityCenter
import app.util2.FontUtils
import app.util2.TimeFormatter

class UserTrackRankAdapter : BaseQuickAdapter<UserTrackRank, BaseViewHolder>(R.layout.user_track_rank_adapter_item) {

    override fun convert(
        holder: BaseViewHolder,
        item: UserTrackRank,
        position: Int
    ) {
        Glide.with(mContext).load(item.coverImg).into(holder.getView<ImageView>(R.id.iv_track))
        holder.setText(R.id.tv_track_name,item.trackTitle)
        holder.setText(R.id.tv_rank, item.rank.toString())
        // The fastest time is formatted by TimeFormatter and drawn in the number typeface; setText
        // returns the holder, which lets setTypeface chain onto it.
        holder.setText(R.id.tv_fast_speed, TimeFormatter.formatTime(item.fastSpeed)).setTypeface(R.id.tv_fast_speed,FontUtils.getNumberTypeface())
        // The progress value picks how the rank movement is shown: 0 shows the down icon with
        // green text, 1 the up icon with red text, and 2 hides the icon and shows a no-change
        // text; any other value sets nothing, so a recycled row keeps its old values.
        when(item.progress){
            0-> {
                // For example, a progressVal of 3 is shown as "3名".
                holder.setText(R.id.tv_ranking,item.progressVal.toString()+"名")
                holder.setImageResource(R.id.iv_updown_status,R.drawable.icon_rank_down)
                holder.setVisible(R.id.iv_updown_status,true)
                holder.setTextColor(R.id.tv_ranking,Color.parseColor("#25FF4F"))
            }
            1->{
                holder.setText(R.id.tv_ranking,item.progressVal.toString()+"名")
                holder.setImageResource(R.id.iv_updown_status,R.drawable.icon_rank_up)
                holder.setVisible(R.id.iv_updown_status,true)
                holder.setTextColor(R.id.tv_ranking,Color.parseColor("#FF2525"))
            }
            2->{
                holder.setText(R.id.tv_ranking,"无变化")
                holder.setVisible(R.id.iv_updown_status,false)
                holder.setTextColor(R.id.tv_ranking,Color.parseColor("#417199"))
            }
        }
    }

    /**
     * Calls super first, then starts TrackDetailActivity with this row's trackId and a fixed
     * source activity name.
     */
    override fun onItemClick(holder: BaseViewHolder, item: UserTrackRank, position: Int) {
        super.onItemClick(holder, item, position)
        //跳转到详情页面
        GActivityCenter.TrackDetailActivity()
            .track_id(item.trackId)
            .fromActivity("TrackSelectLevelActivity")
            .start(mContext)
    }

}
