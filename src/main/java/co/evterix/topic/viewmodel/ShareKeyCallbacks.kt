/*
 * Registers request, success and error handlers for fetching a topic's share key; each handler
 * reads the view model and topic name back from this object.
 */
package co.evterix.topic.viewmodel

import co.evterix.topic.bean.TopicShareKey
import app.net.result.ResponseCallbacks

class ShareKeyCallbacks(
  val viewModel: TopicViewModelV2,
  val topicName: String
) : (ResponseCallbacks<TopicShareKey>) -> Unit {

  override fun invoke(callbacks: ResponseCallbacks<TopicShareKey>) {
    callbacks.onRequest(ShareKeyRequestBlock(this))

    callbacks.onSuccess(ShareKeySuccessBlock(this))

    callbacks.onError(ShareKeyErrorBlock(this))
  }
}
