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
    val payLiveData = MutableLiveData<Result2<Any>>()

    /** The name the pay screen reads payStatusResult under. */
    val payStatusLiveData: LiveData<Result2<TrialPayStatus>> get() = payStatusResult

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

    fun queryPayStatus(orderId: Int) {
        launchMainPriradex(PayStatusRequest(this, orderId))
    }

    /** Creates the trial's order; its answer (the order to pay, or none when nothing is left to pay) goes to payLiveData. */
    fun createPay(payPlatform: Int, verifyCode: String, payAmount: Int, activityId: Int, goodsId: Int, payType: Int) {
        launchMainPriradex<Any> {
            it.onRequest { repository.createTrialPay(payPlatform, verifyCode, payAmount, activityId, goodsId, payType) }
                .onSuccess { data -> payLiveData.value = Result2.Success(data) }
                .onError { error -> payLiveData.value = Result2.Error(error) }
        }
    }
}
