/*
 * Binds each TrackInfo to a track card cell. A trackId of -1 hides both the content block and the
 * points badge, so the cell shows as a blank slot. Any other track shows its title with the blue
 * gradient style and a points badge driven by hasVailablePoints. A trackStatus of 0 selects the
 * locked cover and the lock view, and any other status selects the unlocked cover, the rating row
 * and the star selection from currentGetStar.
 */
package co.evterix.track.adapter

import android.widget.ImageView
import android.widget.TextView
import co.evterix.track.R
import co.evterix.track.bean.TrackInfo
import co.evterix.track.ui.TextGradients
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TrackCardAdapter: BaseQuickAdapter<TrackInfo, BaseViewHolder>(R.layout.track_card_item) {
    override fun convert(holder: BaseViewHolder, item: TrackInfo, position: Int) {
        val trackId = item.trackId

        if (trackId == -1) {
            // trackId 为 -1 时显示为空白
            holder.setVisible(R.id.cl_content, false)
            holder.setVisible(R.id.tv_has_vailable_points, false)
        } else {
            holder.setVisible(R.id.cl_content, true)
            // The lock view and rating row get opposite flags from the same trackStatus test, so
            // exactly one of them is gone.
            holder.setGone(R.id.iv_lock, item.trackStatus == 0)
            holder.setGone(R.id.rl_ratingbar, item.trackStatus != 0)
            holder.setVisible(R.id.tv_has_vailable_points, item.hasVailablePoints)
            holder.setText(R.id.tv_track_title, item.trackTitle)
            holder.setImageResource(R.id.iv_track_card_cover, if (item.trackStatus == 0) R.drawable.icon_game_levels_lock else R.drawable.icon_game_levels_unlock)
            TextGradients.helper.applyBlueStyle(holder.getView<TextView>(R.id.tv_track_title))

            if (item.trackStatus != 0) {
                val one = holder.getView<ImageView>(R.id.iv_star_one)
                val two = holder.getView<ImageView>(R.id.iv_star_two)
                val three = holder.getView<ImageView>(R.id.iv_star_three)
                val four = holder.getView<ImageView>(R.id.iv_star_four)
                val five = holder.getView<ImageView>(R.id.iv_star_five)

                // Each star is selected when currentGetStar reaches its rank. For example, 3
                // selects stars one to three, 0 or less selects none, and more than 5 selects all
                // five.
                one.isSelected = item.currentGetStar >= 1
                two.isSelected = item.currentGetStar >= 2
                three.isSelected = item.currentGetStar >= 3
                four.isSelected = item.currentGetStar >= 4
                five.isSelected = item.currentGetStar >= 5
            }
        }
    }
}
