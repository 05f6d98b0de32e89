/*
 * Lets SendVipViewModel fetch the gift card through its repository and turn the answer into
 * vipSendCardResult, which SendVipActivity observes.
 */
package co.evterix.member.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2
import co.evterix.app.api.PriradexResponse
import co.evterix.member.bean.VipSendCard

/** The send-card request and its handlers, which write vipSendCardResult. */
suspend fun sendCardRequest(viewModel: SendVipViewModel): PriradexResponse<VipSendCard> =
    SendVipViewModel.repositoryOf(viewModel).getSendCard()

/**
 * This sets value, so the callback must run on the main thread.
 */
fun sendCardSuccess(viewModel: SendVipViewModel): (VipSendCard) -> Unit = {
    viewModel.vipSendCardResult.value = Result2.Success(it)
}

fun sendCardError(viewModel: SendVipViewModel): (RequestError) -> Unit = {
    viewModel.vipSendCardResult.value = Result2.Error(it)
}
