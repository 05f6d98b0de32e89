/*
 * Runs four bet-class payment and points requests through one repository and publishes each
 * outcome on its own LiveData as Result2.Success or Result2.Error. Each public method starts work
 * via launchMainPriradex and chains onRequest, onSuccess and onError on its builder. Results go to
 * a private MutableLiveData that observers read through a read-only LiveData view.
 */
package co.evterix.bet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.bet.bean.PayResultInfo

class BetClassPayViewModel : BaseViewModel() {

    /**
     * Created on first use and shared by all four request methods.
     */
    private val mBetClassPayRepository by lazy { BetClassPayRepository() }


    private val _getPayResultLiveData by lazy { MutableLiveData<Result2<PayResultInfo>>() }
    /**
     * Reading the lazy holder here creates it when the view model is built, so this view and the
     * private holder are the same object.
     */
    val getPayResultLiveData: LiveData<Result2<PayResultInfo>> = _getPayResultLiveData


    /**
     * Each call overwrites the previous value, so observers see only the latest outcome.
     */
    fun getPayResult(orderId: Int) {
        launchMainPriradex<PayResultInfo> { it.run {
            onRequest {
                mBetClassPayRepository.fetchSyncJoyrnPay(orderId)
            }.onSuccess {
                _getPayResultLiveData.value = Result2.Success(it)
            }.onError {
                _getPayResultLiveData.value = Result2.Error(it)
            }
        } }
    }


    /**
     * Int? lets a successful request publish a null point count.
     */
    private val _getPointsResultLiveData by lazy { MutableLiveData<Result2<Int?>>() }
    val getPointsResultLiveData: LiveData<Result2<Int?>> = _getPointsResultLiveData


    fun getPriradexPoint() {
        launchMainPriradex<Int?> { it.run {
            onRequest {
                mBetClassPayRepository.fetchPriradexPoint()
            }.onSuccess {
                _getPointsResultLiveData.value = Result2.Success(it)
            }.onError {
                _getPointsResultLiveData.value = Result2.Error(it)
            }
        } }

    }


    private val _joinClassLiveData by lazy { MutableLiveData<Result2<PayResultInfo>>() }
    val joinClassLiveData: LiveData<Result2<PayResultInfo>> = _joinClassLiveData

    //参与课程赌约
    fun joinClass(classId: Int, payPoints: Int) {
        launchMainPriradex<PayResultInfo> { it.run {
            onRequest {
                mBetClassPayRepository.fetchJoinClassPay(classId, payPoints)
            }.onSuccess {
                _joinClassLiveData.value = Result2.Success(it)
            }.onError {
                _joinClassLiveData.value = Result2.Error(it)
            }
        } }

    }


    private val _sponsorClassLiveData by lazy { MutableLiveData<Result2<PayResultInfo>>() }
    val sponsorClassLiveData: LiveData<Result2<PayResultInfo>> = _sponsorClassLiveData

    //发起赌约
    fun sponsorClass(classId: Int, payPoints: Int) {
        launchMainPriradex<PayResultInfo> { it.run {
            onRequest {
                mBetClassPayRepository.fetchSponsorClassPay(classId, payPoints)
            }.onSuccess {
                _sponsorClassLiveData.value = Result2.Success(it)
            }.onError {
                _sponsorClassLiveData.value = Result2.Error(it)
            }
        } }
    }

    /**
     * Gives outside code the private repository and three mutable holders; the points holder is
     * not among them.
     */
    companion object {
        fun betClassPayRepositoryOf(model: BetClassPayViewModel) = model.mBetClassPayRepository
        fun payResultMutableOf(model: BetClassPayViewModel) = model._getPayResultLiveData
        fun joinClassMutableOf(model: BetClassPayViewModel) = model._joinClassLiveData
        fun sponsorClassMutableOf(model: BetClassPayViewModel) = model._sponsorClassLiveData
    }
}
