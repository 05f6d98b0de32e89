/*
 * Stores the fetched NavigationItem list in navListLiveData as Result2.Success, and passes a null
 * result on unchanged.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2
import co.evterix.equipment.bean.NavigationItem

class NavListSuccess(val block: NavListBlock) : (List<NavigationItem>?) -> Unit {
    override fun invoke(result: List<NavigationItem>?) {
        block.viewModel.navListLiveData.value = Result2.Success(result)
    }
}
