/*
 * Suspending request step that asks the view model's repository for the share key of the topic
 * name held by the enclosing ShareKeyCallbacks.
 */
package co.evterix.topic.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.topic.bean.TopicShareKey

class ShareKeyRequestBlock(val outer: ShareKeyCallbacks) : suspend () -> PriradexResponse<TopicShareKey> {
  override suspend fun invoke(): PriradexResponse<TopicShareKey> {
    return outer.run { viewModel.repository.getTopicShareKey(topicName) }
  }
}
