/*
 * Stores the chosen list as the row's value, shows the first entry's text as its hint, and redraws
 * the row.
 */
package co.evterix.shoe.trial.dialog

import co.evterix.shoe.trial.bean.ResearchTypeInfo
import co.evterix.shoe.trial.bean.ResearchValue

class ResearchSingleValueCallback(private val listener: ItemChildClickListener,
                                  private val researchTypeInfo: ResearchTypeInfo, private val position: Int) : (List<ResearchValue>) -> Unit {
    override fun invoke(valueList: List<ResearchValue>) {
        researchTypeInfo.value = valueList
        // On an empty list the value becomes empty, but the previous hint stays.
        if (valueList.isNotEmpty()) researchTypeInfo.hint = valueList[0].text
        listener.owner.mAdapter.notifyItemChanged(position)
    }
}
