/*
 * Acts as a factory function for search-suggestion results, each a Result2 of a string list.
 */
package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2

/**
 * 查询建议
 */
object SearchSuggestResultProvider :
    () -> MutableLiveData<Result2<MutableList<String>>> {
    /**
     * Each call yields a new holder with no value.
     */
    override fun invoke(): MutableLiveData<Result2<MutableList<String>>> {
        return MutableLiveData()
    }
}
