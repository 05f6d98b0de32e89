/*
 * Receives a picked year, month and day and pads month and day below 10 to two digits. The result
 * becomes the row's only value and its hint, and then that row is redrawn.
 */
package co.evterix.shoe.trial.dialog

import co.evterix.shoe.trial.bean.ResearchTypeInfo
import co.evterix.shoe.trial.bean.ResearchValue

class ResearchDateCallback(private val listener: ItemChildClickListener,
                           private val researchTypeInfo: ResearchTypeInfo, private val position: Int) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int) {
        val monthS = if (month < 10) "0$month" else "$month"
        val dayS = if (day < 10) "0$day" else "$day"
        // For example, year Y, month 3 and day 7 give "Y-03-07".
        val datetimeString = "$year-$monthS-$dayS"
        val list = mutableListOf<ResearchValue>()
        list.add(ResearchValue("", datetimeString))
        researchTypeInfo.value = list
        researchTypeInfo.hint = datetimeString
        listener.owner.mAdapter.notifyItemChanged(position)
    }
}
