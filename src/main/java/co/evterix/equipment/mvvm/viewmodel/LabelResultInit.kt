/*
 * Supplies the holder for label results as a list wrapped in Result2.
 */
package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.equipment.bean.Label

/**
 * Creates the live data behind getLabelResult.
 */
object LabelResultInit :
    () -> MutableLiveData<Result2<List<Label>>> {

    /**
     * Each call makes a new holder with no value until a callback assigns one.
     */
    override fun invoke() = MutableLiveData<Result2<List<Label>>>()
}
