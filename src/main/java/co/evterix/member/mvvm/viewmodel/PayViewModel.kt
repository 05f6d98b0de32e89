/*
 * Runs the payment screen's network requests and hands their outcomes to observers through
 * LiveData. Each public method starts a coroutine through BaseViewModel's launch helpers, calls
 * PayRepository and writes the result into its own LiveData field. Order-status, pre-contract and
 * pre-pay results are wrapped as Result2.Success or Result2.Error so observers also see failures.
 * Only the order-status check keeps its Job, so it alone can be cancelled.
 */
package co.evterix.member.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.app.bean.PublicAdvert
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.member.bean.OrderStatus
import co.evterix.member.bean.PreContract
import co.evterix.member.bean.VipPayOrder
import co.evterix.member.mvvm.repository.PayRepository
import kotlinx.coroutines.Job

class PayViewModel : BaseViewModel() {

    /**
     * Holds only the latest status check: each checkOrderStatus call overwrites it, so an earlier
     * check can no longer be cancelled from here.
     */
    var checkOrderStatusJob: Job? = null

    private val payRepository by lazy { PayRepository() }

    val vipPayOrderResult = MutableLiveData<Result2<VipPayOrder>>()
    val orderStatusResult = MutableLiveData<Result2<OrderStatus>>()
    val backDialogAdvert = MutableLiveData<PublicAdvert>()
    val joinSuccessAdvert = MutableLiveData<PublicAdvert>()
    /**
     * Created on first access, unlike the other LiveData fields.
     */
    val preContractResult by lazy { MutableLiveData<Result2<PreContract>>() }

    fun checkOrderStatus(orderId: String) {
        checkOrderStatusJob = launchMainPriradex<OrderStatus> { it.run {
            onRequest { payRepository.checkOrderStatus(orderId) }
                .onSuccess {
                    orderStatusResult.value = Result2.Success(it)
                }
                .onError {
                    orderStatusResult.value = Result2.Error(it)
                }
        } }
    }

    fun cancelCheckOrderStatus() {
        // Does nothing if no status check has been started yet.
        checkOrderStatusJob?.cancel()
    }

    fun doPreContract(goodsId: String, payPlatform: Int){
        launchMainPriradex<PreContract> { it.run {
            onRequest {
                payRepository.preContract(goodsId, payPlatform)
            }
                .onSuccess {
                    preContractResult.value = Result2.Success(it)
                }.onError {
                    preContractResult.value = Result2.Error(it)
                }
        } }
    }

    fun doPrePay(
            goodsId: String,
            payPlatform: Int,
            verifyCode: String,
            price: Long,
            toUid: String,
            cardId: String,
            giveWords: String
    ) {
        launchMainPriradex<VipPayOrder> { it.run {
            // All seven arguments go to the repository unchanged.
            onRequest { payRepository.prePay(goodsId, payPlatform, verifyCode, price, toUid, cardId, giveWords) }
                .onSuccess {
                    vipPayOrderResult.value = Result2.Success(it)
                }
                .onError {
                    vipPayOrderResult.value = Result2.Error(it)
                }
        } }
    }

    fun getBackDialogAdvert() {
        launchMain {
            // No Result2 wrapping here: observers receive the advert value itself, with no error
            // case written to this field.
            backDialogAdvert.value = payRepository.getBackDialogAdvert()
        }
    }

    fun getJoinSuccessAdvert() {
        launchMain {
            joinSuccessAdvert.value = payRepository.getJoinSuccessAdvert()
        }
    }

}
