/*
 * Wraps smart-track detail in Result2.Success, even when it is null, and stores it in the view
 * model's smart-activity holder.
 */
package co.evterix.solnolio.viewmodel

import co.evterix.solnolio.bean.SmartTrackActivity
import app.net.result.Result2

class SmartActivitySuccessHandler(private val outer: SmartActivityRequestBlock) : (SmartTrackActivity?) -> Unit {

    override fun invoke(activity: SmartTrackActivity?) {
        getSmartActivityLiveData(outer.viewModel).value = Result2.Success(activity)
    }
}
