/*
 * Each call returns a fresh MutableLiveData for research submit results, holding no value until
 * one is set.
 */
package co.evterix.shoe.trial.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2

internal object ResearchSubmitResultProvider : (() -> MutableLiveData<Result2<Any>>) {
    override fun invoke(): MutableLiveData<Result2<Any>> {
       return MutableLiveData()
    }
}
