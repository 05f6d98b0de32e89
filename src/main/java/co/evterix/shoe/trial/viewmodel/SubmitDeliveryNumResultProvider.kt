/*
 * Each call returns a new, empty MutableLiveData for delivery-number results, so callers must keep
 * one instance for observers.
 */
package co.evterix.shoe.trial.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2

internal object SubmitDeliveryNumResultProvider : (() -> MutableLiveData<Result2<String>>) {
    override fun invoke(): MutableLiveData<Result2<String>> {
        return MutableLiveData<Result2<String>>()
    }
}
