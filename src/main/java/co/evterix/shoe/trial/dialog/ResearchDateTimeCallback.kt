/*
 * Receives a picked date and time and stores it as the row's only value and its hint, then redraws
 * that row. Month and day are padded to two digits, but hour and minute are not.
 */
package co.evterix.shoe.trial.dialog

import co.evterix.shoe.trial.bean.ResearchTypeInfo
import co.evterix.shoe.trial.bean.ResearchValue

class ResearchDateTimeCallback(private val listener: ItemChildClickListener,
                               private val researchTypeInfo: ResearchTypeInfo, private val position: Int) : (Int, Int, Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        val monthS = if (month < 10) "0$month" else "$month"
        val dayS = if (day < 10) "0$day" else "$day"
        // For example, year Y, month 3, day 7, hour 9 and minute 5 give "Y-03-07-9-5".
        val datetimeString = "$year-$monthS-$dayS-$hour-$minute"
        val list = mutableListOf<ResearchValue>()
        list.add(ResearchValue("", datetimeString))
        researchTypeInfo.value = list
        researchTypeInfo.hint = datetimeString
        listener.owner.mAdapter.notifyItemChanged(position)
    }
}
