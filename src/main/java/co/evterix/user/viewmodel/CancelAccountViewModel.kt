/*
 * Drives account cancellation through three LiveData results. checkAccount and the code request
 * run as blocks that are given this view model. confirmCancel sends the cell and code to
 * CancelAccountApi and posts a Result2 success or error to cancelResult.
 */
package co.evterix.user.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.misc.ApiFactory
import app.net.result.Result2
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.user.api.CancelAccountApi
import co.evterix.user.api.PhoneVerifyApi
import co.evterix.user.bean.CancelAccountResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The account cancellation: a code to the bound phone, then the cancel with that code.
 */
class CancelAccountViewModel : BaseViewModel() {

    val verifyCodeResult = MutableLiveData<Result2<String>>()
    val cancelResult = MutableLiveData<Result2<Int>>()
    val accountResult = MutableLiveData<Result2<CancelAccountResult>>()

    /** Whether the account may be cancelled, into accountResult. */
    fun checkAccount() {
        launchMainPriradex(CheckAccountBlock(this))
    }

    fun sendVerifyCode(phoneNumber: String) {
        launchMainOther(GetVerificationCodeBlock(this, phoneNumber))
    }

    /**
     * Runs on the IO dispatcher because toBlocking().first() blocks the thread until the Rx
     * request emits its first value.
     */
    suspend fun requestVerificationCode(phoneNumber: String): String = withContext(Dispatchers.IO) {
        ApiFactory.create(PhoneVerifyApi::class.java).sendVerificationCode(phoneNumber).toBlocking().first()
    }

    fun confirmCancel(cell: String, code: String) {
        launchMainPriradex<Int> {
            // Both branches set cancelResult, so an observer sees either outcome of each attempt.
            it.onRequest { ApiFactory.create(CancelAccountApi::class.java).cancelAccount(cell, code) }
                .onSuccess { cancelResult.value = Result2.Success(it) }
                .onError { cancelResult.value = Result2.Error(it) }
        }
    }
}
