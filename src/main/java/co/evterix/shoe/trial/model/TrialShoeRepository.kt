/*
 * Forwards each suspend call to one TrialStartEndApi method and returns its result unchanged. The
 * API instance is built by ApiFactory on first use and then reused by every method.
 */
package co.evterix.shoe.trial.model

import co.evterix.base.coroutine.base.BaseRepository

import app.api.misc.ApiFactory

import app.core.shoe.trial.api.TrialStartEndApi

open class TrialShoeRepository : BaseRepository() {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one API
     * instance.
     */
    private val trialStartEndApiLazy = lazy {
        ApiFactory.create(TrialStartEndApi::class.java)
    }

    suspend fun fetchOpenTrialShoes() = trialStartEndApi.openTrialShoes()

    suspend fun fetchTrialShoeList() = trialStartEndApi.trialShoes()

    suspend fun getTrialAppInfo(googsId: Int, activityId: Int) =
        trialStartEndApi.appInfo(googsId, activityId)

    /**
     * Arguments are passed positionally, so their order here must match createPay's parameter
     * order.
     */
    suspend fun createTrialPay(
        payPlatform: Int,
        verifyCode: String,
        payAmount: Int,
        activityId: Int,
        goodsId: Int,
        payType: Int
    ) = trialStartEndApi.createPay(payPlatform, verifyCode, payAmount, activityId, goodsId, payType)

    suspend fun fetchTrialLuckyList() = trialStartEndApi.luckyList()

    suspend fun getPastActivities(activityStatus: Int, pageNum: Int) =
        trialStartEndApi.pastActivities(activityStatus, pageNum, 15) // 每页返回记录数

    suspend fun fetchPastActivityList(activityStatus: Int, pageNum: Int) =
        trialStartEndApi.pastActivityList(activityStatus, pageNum, 15) // 每页返回记录数

    suspend fun getPayStatus(orderId: Int) =
        trialStartEndApi.payStatus(orderId)

    /**
     * This property has no backing field, so declaring it after the methods causes no
     * initialization-order problem.
     */
    private val trialStartEndApi: TrialStartEndApi
        get() = trialStartEndApiLazy.value
}
