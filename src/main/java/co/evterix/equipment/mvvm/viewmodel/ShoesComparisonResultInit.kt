/*
 * Factory lambda that creates a fresh, empty MutableLiveData for the single comparison detail
 * result, with no initial value.
 */
package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.equipment.bean.ContrastDetailBean

internal val ShoesComparisonResultInit: () -> MutableLiveData<Result2<ContrastDetailBean>> =
        { MutableLiveData() }
