/*
 * Builds the gift-suggestion call by giving ResponseCallbacks an argument-free request plus
 * success and error handlers that all write into one RegisterProgressModel.
 */
package co.evterix.user.viewmodel

import co.evterix.user.bean.SuggestGift
import app.net.result.ResponseCallbacks

internal class SuggestGiftBlock(private val model: RegisterProgressModel) :
    (ResponseCallbacks<SuggestGift>) -> Unit {

    override fun invoke(repo: ResponseCallbacks<SuggestGift>) {
        repo.onRequest(SuggestGiftRequest(model))
            .onSuccess(SuggestGiftSuccess(model))
            .onError(SuggestGiftError(model))
    }

}
