/*
 * Stores the chosen options as the row's value and builds its hint by appending each option's text
 * plus two spaces. For example, "A" and "B" give "A  B  ". It then redraws the row.
 */
package co.evterix.shoe.trial.dialog

import co.evterix.shoe.trial.bean.ResearchTypeInfo
import co.evterix.shoe.trial.bean.ResearchValue

class ResearchMultiValueCallback(private val listener: ItemChildClickListener,
                                 private val researchTypeInfo: ResearchTypeInfo, private val position: Int) : (List<ResearchValue>) -> Unit {
    override fun invoke(valueList: List<ResearchValue>) {
        researchTypeInfo.value = valueList
        // Reset first so an earlier selection's text does not carry into the new hint.
        researchTypeInfo.hint = ""
        if (valueList.isNotEmpty()) {
            valueList.forEach {
                researchTypeInfo.hint = researchTypeInfo.hint + it.text + "  "
            }
        }
        listener.owner.mAdapter.notifyItemChanged(position)
    }
}
