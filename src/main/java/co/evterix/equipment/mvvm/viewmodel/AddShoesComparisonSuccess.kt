package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2

class AddShoesComparisonSuccess(private val callback: AddShoesComparisonCallback) : (Nothing?) -> Unit {
    override fun invoke(p1: Nothing?) {
        // Setting value needs the main thread, as LiveData requires; the Success wraps the empty
        // body.
        callback.viewModel.addShoesComparisonLiveData.value = Result2.Success(p1)
    }
}
