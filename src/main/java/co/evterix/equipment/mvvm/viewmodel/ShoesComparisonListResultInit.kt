/*
 * Factory lambda that creates a fresh, empty MutableLiveData for the comparison list result; it
 * holds no value until one is set.
 */
package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.equipment.bean.MyContrastBean

internal val ShoesComparisonListResultInit: () -> MutableLiveData<Result2<MutableList<MyContrastBean>>> =
    { MutableLiveData() }
