package co.evterix.equipment.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.equipment.bean.GoodMatchInfo

// Creates the LiveData that holds the match info result.
val MatchInfoResultFactory = {
    MutableLiveData<Result2<GoodMatchInfo>>()
}
