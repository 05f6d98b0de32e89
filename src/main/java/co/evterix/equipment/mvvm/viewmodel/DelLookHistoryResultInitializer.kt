/*
 * Returns a fresh, empty MutableLiveData for payload-free Result2 values on every invocation,
 * never reusing instances.
 */
package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2

private object DelLookHistoryResultInitializer : () -> MutableLiveData<Result2<Nothing>> {
    override fun invoke(): MutableLiveData<Result2<Nothing>> = MutableLiveData()
}
