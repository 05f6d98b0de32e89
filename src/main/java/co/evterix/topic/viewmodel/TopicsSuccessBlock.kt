/*
 * Publishes the loaded topic list, which may be null, to topicsResult as a Result2.Success
 * carrying the request type.
 */
package co.evterix.topic.viewmodel

import co.evterix.topic.bean.SearchedTopic
import app.net.result.Result2

class TopicsSuccessBlock(val outer: TopicsCallbacks) : (List<SearchedTopic>?) -> Unit {
  override fun invoke(list: List<SearchedTopic>?) {
    outer.run { viewModel.topicsResult.value = Result2.Success(list, requestType) }
  }
}
