/*
 * Stores a failed navigation-list request in navListLiveData as Result2.Error, with no request
 * type attached.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class NavListError(val block: NavListBlock) : (RequestError) -> Unit {
    override fun invoke(error: RequestError) {
        block.viewModel.navListLiveData.value = Result2.Error(error)
    }
}
