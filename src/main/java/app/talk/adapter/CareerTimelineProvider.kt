/*
 * Binds one race-history record to a timeline row, showing race name, a padded hour:minute:second
 * time, formatted date and type. Rows whose full or half personal-best flag equals 1 flip the left
 * line and pb label and get a blue time background; other rows get red.
 */
package app.talk.adapter

import app.util2.TimeFormatter
import co.evterix.app.R
import co.evterix.talk.bean.RunsCareer
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 跑者履历，时间轴item
 */
class CareerTimelineProvider : BaseItemProvider<RunsCareer, BaseViewHolder>() {

    override fun convert(holder: BaseViewHolder, item: RunsCareer, position: Int) {
        // Each of hour, minute and second gets a leading zero only when below 10, so 3, 5, 7 shows
        // as 03:05:07, while 125 hours stays 125.
        holder.setText(R.id.tv_match_name, item.raceName)
            .setText(
                R.id.tv_time,
                "${if (item.hour < 10) "0" + item.hour else item.hour.toString()}" +
                        ":${if (item.minute < 10) "0" + item.minute else item.minute.toString()}" +
                        ":${if (item.second < 10) "0" + item.second else item.second.toString()}"
            )
            .setText(R.id.tv_match_date, TimeFormatter.format(item.categoryDate))
            .setText(R.id.tv_type, item.type)
            .setGone(R.id.line_left, item.isFullPB == 1 || item.isHalfPB == 1)

        // This is the same condition passed to line_left, so the line and the pb label always
        // switch together; flag values other than 1 take the red branch.
        if (item.isFullPB == 1 || item.isHalfPB == 1) {
            holder.setGone(R.id.tv_pb, true)
            holder.setBackgroundRes(R.id.tv_time, R.drawable.timeline_time_blue_bg)
        } else {
            holder.setGone(R.id.tv_pb, false)
            holder.setBackgroundRes(R.id.tv_time, R.drawable.timeline_time_red_bg)
        }
    }


    /**
     * MatchSearchProvider returns 1, so the two row kinds have distinct view types.
     */
    override fun viewType(): Int {
        return 2
    }

    override fun layout(): Int {
        return R.layout.timeline_data_adapter_item
    }
}
