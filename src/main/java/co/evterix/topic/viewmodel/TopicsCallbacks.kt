/*
 * Registers the three handlers for loading a page of searched topics; they read the view model and
 * query parameters stored here.
 */
package co.evterix.topic.viewmodel

import co.evterix.app.bean.RequestType
import co.evterix.topic.bean.SearchedTopic
import co.evterix.topic.bean.TopicType
import app.net.result.ResponseCallbacks

/**
 * requestType is never passed to the repository; it only travels with each Result2 so observers
 * can tell which load produced it.
 */
class TopicsCallbacks(
  val viewModel: TopicViewModelV2,
  val topicType: TopicType,
  val lastTopicId: Int,
  val page: Int,
  val limit: Int,
  val requestType:RequestType
) : (ResponseCallbacks<List<SearchedTopic>>) -> Unit {

  override fun invoke(callbacks: ResponseCallbacks<List<SearchedTopic>>) {

    callbacks.onRequest(TopicsRequestBlock(this))

    callbacks.onSuccess(TopicsSuccessBlock(this))

    callbacks.onError(TopicsErrorBlock(this))

  }

}
