/*
 * Binds each TrackLevel to an item_scenes_classic card: it sets the title text, then gives it the
 * blue or the dimmed TextGradients style by isExpired.
 */
package co.evterix.track.adapter

import android.widget.TextView
import co.evterix.track.R
import co.evterix.track.bean.TrackLevel
import co.evterix.track.ui.TextGradients
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The classic page's level cards: each level's title, dimmed once the level has expired.
 */
class ScenesClassicAdapter : BaseQuickAdapter<TrackLevel, BaseViewHolder>(R.layout.item_scenes_classic) {
    override fun convert(holder: BaseViewHolder, item: TrackLevel, position: Int) {
        holder.setText(R.id.tv_level_title, item.levelTitle)
        val title = holder.getView<TextView>(R.id.tv_level_title)
        // Only an isExpired of exactly 0 gets the blue style; any other value is dimmed.
        if (item.isExpired == 0) TextGradients.applyBlueStyle(title) else TextGradients.dimBlueStyle(title)
    }
}
