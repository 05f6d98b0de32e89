/*
 * Error handler for the topic-type request; it sets mediaTypeTopicLive to Result2.Error wrapping
 * the RequestError.
 */
package co.evterix.topic.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class GetMediaTypeListError(
    private val me: GetMediaTypeListCallbacks
) : (RequestError) -> Unit {

    override fun invoke(error: RequestError) {
        me.viewModel.mediaTypeTopicLive.value = Result2.Error(error)
    }


}
