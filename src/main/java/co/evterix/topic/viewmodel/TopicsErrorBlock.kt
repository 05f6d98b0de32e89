/*
 * Reports a failed topic load to topicsResult as a Result2.Error tagged with the request type.
 */
package co.evterix.topic.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class TopicsErrorBlock(val outer: TopicsCallbacks) : (RequestError) -> Unit {
  override fun invoke(it: RequestError) {
    outer.run { viewModel.topicsResult.value = Result2.Error(it, requestType) }
  }
}
