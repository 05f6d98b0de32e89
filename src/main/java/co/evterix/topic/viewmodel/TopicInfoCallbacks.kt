/*
 * Registers topic-detail handlers on a ResponseCallbacks receiver in two forms: an extension
 * operator that uses the separate request, success and error classes, and TopicInfoCallbacks, a
 * function object that does the same registration with inline lambdas.
 */
package co.evterix.topic.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.topic.bean.TopicDetailInfo

internal operator fun TopicViewModelV2.invoke(
    topicId: Int,
    topicName: String,
    receiver: ResponseCallbacks<TopicDetailInfo>,
) {
    receiver.onRequest(TopicInfoRequest(this, topicId, topicName)::invoke)
    receiver.onSuccess(TopicInfoSuccess(this)::invoke)
    receiver.onError(TopicInfoError(this)::invoke)
}

/**
 * Usable wherever a (ResponseCallbacks<TopicDetailInfo>) -> Unit is expected; the id and name are
 * fixed at construction, so each instance targets one topic.
 */
class TopicInfoCallbacks(
  val viewModel: TopicViewModelV2,
  val topicId: Int,
  val topicName: String
) : (ResponseCallbacks<TopicDetailInfo>) -> Unit {

  /**
   * Only registers the three handlers. Success and error both overwrite topicInfoLiveData.value, so
   * the field holds just the latest outcome.
   */
  override fun invoke(callbacks: ResponseCallbacks<TopicDetailInfo>) {

    callbacks.onRequest {
      viewModel.repository.getTopicDetail(topicId, topicName)
    }

    callbacks.onSuccess {
      viewModel.topicInfoLiveData.value = Result2.Success(it)
    }

    callbacks.onError {
      viewModel.topicInfoLiveData.value = Result2.Error(it)
    }

  }

}
