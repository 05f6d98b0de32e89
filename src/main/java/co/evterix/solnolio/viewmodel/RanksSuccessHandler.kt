/*
 * Stores the check-in list directly, without Result2 wrapping; a null bean is stored as null.
 */
package co.evterix.solnolio.viewmodel

import co.evterix.solnolio.bean.MonthCheckInListBean

class RanksSuccessHandler(
    private val outer: RanksRequestBlock
) : (MonthCheckInListBean?) -> Unit {

    override fun invoke(bean: MonthCheckInListBean?) {
        getRanksLiveData(outer.viewModel).value = bean
    }
}
