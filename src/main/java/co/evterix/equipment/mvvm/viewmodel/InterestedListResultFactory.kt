/*
 * Creates LiveData holders for commodity list results, through a function object that takes no
 * arguments.
 */
package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.equipment.bean.CommodityInfo

/**
 * 文件名称:  InterestedListResultFactory
 * 文件描述:  感兴趣的商品的工厂
 */
internal object InterestedListResultFactory : () -> MutableLiveData<Result2<List<CommodityInfo>>> {
    /**
     * Each call returns a new holder with no value set, so callers never share state.
     */
    override fun invoke(): MutableLiveData<Result2<List<CommodityInfo>>> = MutableLiveData()
}
