/*
 * On failure, only the error message is published, so giftLiveData keeps whatever value it already
 * held.
 */
package co.evterix.user.viewmodel

import app.net.result.RequestError

internal class SuggestGiftError(private val model: RegisterProgressModel) : (RequestError) -> Unit {

    override fun invoke(error: RequestError) {
        model.errorMessageLiveData.value = error.errorMessage
    }

}
