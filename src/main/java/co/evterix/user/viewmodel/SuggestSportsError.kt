/*
 * Handles a failed sports-suggestion request and publishes its error message through
 * errorMessageLiveData for observers to show.
 */
package co.evterix.user.viewmodel

import app.net.result.RequestError

internal class SuggestSportsError(private val model: RegisterProgressModel) : (RequestError) -> Unit {

    override fun invoke(error: RequestError) {
        model.followsLiveData.value = ArrayList()
        model.errorMessageLiveData.value = error.errorMessage
    }

}
