/*
 * Creates LiveData holders for JoyRank list results, through a function object that takes no
 * arguments.
 */
package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.equipment.bean.JoyRank

/**
 * 文件名称:  JoyRankResultFactory
 * 文件描述:  JoyRank 结果的工厂
 */
internal object JoyRankResultFactory : () -> MutableLiveData<Result2<List<JoyRank>>> {
    /**
     * Each call returns a new holder, which starts with no value.
     */
    override fun invoke(): MutableLiveData<Result2<List<JoyRank>>> = MutableLiveData()
}
