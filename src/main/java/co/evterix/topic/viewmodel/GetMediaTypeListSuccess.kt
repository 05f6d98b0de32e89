/*
 * Success handler for the topic-type request; the list may be null and goes, as given, into
 * Result2.Success on mediaTypeTopicLive.
 */
package co.evterix.topic.viewmodel

import app.net.result.Result2
import co.evterix.topic.bean.TopicType

class GetMediaTypeListSuccess(
    private val me: GetMediaTypeListCallbacks
) : (List<TopicType>?) -> Unit {

    override fun invoke(list: List<TopicType>?) {
        me.viewModel.mediaTypeTopicLive.value = Result2.Success(list)
    }
}
