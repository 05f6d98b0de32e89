/*
 * Suspending request step that fetches topics from the view model's repository, passing topic
 * type, last topic id, page and limit unchanged.
 */
package co.evterix.topic.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.topic.bean.SearchedTopic

class TopicsRequestBlock(val outer: TopicsCallbacks) : suspend () -> PriradexResponse<List<SearchedTopic>> {
  override suspend fun invoke(): PriradexResponse<List<SearchedTopic>> {
    return outer.run { viewModel.repository.getTopics(topicType, lastTopicId, page, limit) }

  }
}
