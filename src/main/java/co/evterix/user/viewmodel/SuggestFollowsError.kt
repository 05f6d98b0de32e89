/*
 * On failure, replaces the follows list with an empty one and publishes the request's error
 * message.
 */
package co.evterix.user.viewmodel

import app.net.result.RequestError

internal class SuggestFollowsError(private val model: RegisterProgressModel) : (RequestError) -> Unit {

    override fun invoke(error: RequestError) {
        model.followsLiveData.value = ArrayList()
        model.errorMessageLiveData.value = error.errorMessage
    }
}
