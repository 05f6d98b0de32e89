/*
 * Acts as a factory function for joy-product search results, each a Result2 of a CommodityInfo
 * list.
 */
package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.equipment.bean.CommodityInfo

/***
 * 查询好物
 */
object SearchJoyProductResultProvider :
    () -> MutableLiveData<Result2<MutableList<CommodityInfo>>> {
    /**
     * Every call returns a separate, empty instance.
     */
    override fun invoke(): MutableLiveData<Result2<MutableList<CommodityInfo>>> {
        return MutableLiveData()
    }
}
