package co.evterix.topic.viewmodel

import co.evterix.topic.bean.TopicDetailInfo
import app.net.result.ResponseCallbacks
import app.net.result.Result2

class TopicInfoCallbacks(
  val viewModel: TopicViewModelV2,
  val topicId: Int,
  val topicName: String
) : (ResponseCallbacks<TopicDetailInfo>) -> Unit {

  /**
   * Only registers the three handlers. Success and error both overwrite topicInfoResult.value, so
   * the field holds just the latest outcome.
   */
  override fun invoke(callbacks: ResponseCallbacks<TopicDetailInfo>) {

    callbacks.onRequest {
      viewModel.repository.getTopicInfo(topicId, topicName)
    }

    callbacks.onSuccess {
      viewModel.topicInfoResult.value = Result2.Success(it)
    }

    callbacks.onError {
      viewModel.topicInfoResult.value = Result2.Error(it)
    }

  }

}
