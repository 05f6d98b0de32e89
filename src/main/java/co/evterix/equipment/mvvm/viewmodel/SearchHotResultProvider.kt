/*
 * Acts as a factory function for hot-word search results, each a Result2 of a string list.
 */
package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2

/**
 * 查询热词
 */
object SearchHotResultProvider :
    () -> MutableLiveData<Result2<MutableList<String>>> {
    /**
     * Returns a new holder with no value set.
     */
    override fun invoke(): MutableLiveData<Result2<MutableList<String>>> {
        return MutableLiveData()
    }
}
