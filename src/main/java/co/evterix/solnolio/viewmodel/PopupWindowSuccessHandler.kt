/*
 * Stores the popup result as Result2.Success in the view model; a null activity is still wrapped
 * and stored.
 */
package co.evterix.solnolio.viewmodel

import co.evterix.solnolio.bean.SmartTrackActivity
import app.net.result.Result2

class PopupWindowSuccessHandler(private val outer: PopupWindowRequestBlock) : (SmartTrackActivity?) -> Unit {

    override fun invoke(activity: SmartTrackActivity?) {
        getPopupLiveData(outer.viewModel).value = Result2.Success(activity)
    }
}
