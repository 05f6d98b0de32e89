/*
 * Binds each RunRecord into a choosable row that shows the completion date, the run type icon and
 * label, the distance and the duration.
 */
package co.evterix.feed.ui.adapter

import app.util2.DateFormatter
import app.util2.DistanceUtils
import app.util2.TimeFormatter
import co.evterix.app.domain.RunRecord
import co.evterix.feed.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UserRecordChooseAdapter :
        BaseQuickAdapter<RunRecord, BaseViewHolder>(R.layout.item_picture_edit_record) {

    override fun convert(holder: BaseViewHolder, record: RunRecord, position: Int) {

        record.apply {
            // lasttime is in seconds and is multiplied by 1000 for the formatter; zero or a
            // negative value hides the time line.
            if (lasttime > 0) {
                var date = DateFormatter.formatDate(lasttime * 1000L)
                holder.setText(
                        R.id.tv_record_time,
                        date + "  " + mContext.resources.getString(R.string.completed)
                )
                holder.setVisible(R.id.tv_record_time, true)
            } else {
                holder.setVisible(R.id.tv_record_time, false)
            }

            // Any runType other than 7 falls through to the outdoor icon and label.
            val type: Int
            // 7 为室内跑
            if (runType == 7) {
                type = R.drawable.icon_record_indoor_round
                holder.setImageResource(R.id.iv_record_type, type)

                holder.setText(R.id.tv_record_type, R.string.indoor_run)
            } else {
                type = R.drawable.icon_record_outdoor_round
                holder.setImageResource(R.id.iv_record_type, type)

                holder.setText(R.id.tv_record_type, R.string.outdoor_run)
            }

            /*距离*/
            var str = DistanceUtils.formatDistance(meter.toDouble())
            // The distance text comes from meter converted to a double.
            holder.setText(R.id.tv_record_distance, str)

            /*用时*/
            var st = TimeFormatter.formatDuration(second.toLong())
            // The duration text comes from second widened to Long.
            holder.setText(R.id.tv_record_duration, st)
        }
    }
}
