/*
 * Acts as a factory function for a holder of search-history strings, which carries no Result2
 * wrapper.
 */
package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * 搜索历史
 */
object SearchHistoryResultProvider : () -> MutableLiveData<MutableList<String>> {
    override fun invoke(): MutableLiveData<MutableList<String>> {
        return MutableLiveData()
    }
}
