package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.equipment.bean.Good

// Creates the LiveData that holds the product list result.
val ProductListResultFactory = {
    MutableLiveData<Result2<List<Good>>>()
}
