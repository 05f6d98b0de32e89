package co.evterix.shoe.trial.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.shoe.trial.bean.TrialAppInfo
import co.evterix.shoe.trial.bean.TrialLucky
import co.evterix.shoe.trial.bean.TrialPastActivityInfo
import co.evterix.shoe.trial.bean.TrialPayStatus
import co.evterix.shoe.trial.bean.TrialShoe

/**
 * The shoe trials as home and the shoe pages observe them: the open trial shoes and the user's
 * lottery results, each request wired by its block.
 */
class TrialShoeViewModel : BaseViewModel() {
    val repository: TrialShoeRepository by lazy { TrialShoeRepositoryFactory() }

    val luckyLiveData = MutableLiveData<Result2<List<TrialLucky>>>()
    val pastActivityLiveData = MutableLiveData<Result2<List<TrialPastActivityInfo>>>()
    val appInfoLiveData = MutableLiveData<Result2<TrialAppInfo>>()
    val trialShoeInfoResult = MutableLiveData<Result2<List<TrialShoe>>>()
    val payStatusResult = MutableLiveData<Result2<TrialPayStatus>>()

    val trialLuckyList: LiveData<Result2<List<TrialLucky>>> get() = luckyLiveData
    val trialShoes: LiveData<Result2<List<TrialShoe>>> get() = trialShoeInfoResult
    val trialHistory: LiveData<Result2<List<TrialShoe>>> get() = trialShoeInfoResult

    fun loadTrialLuckyList() {
        launchMainPriradex(LuckyBlock(this))
    }

    fun loadTrialShoes() {
        launchMainPriradex(TrialShoeInfoRequest(this))
    }

    fun loadTrialHistory() = loadTrialShoes()
}
