/*
 * Publishes the returned share key, which may be null, to the view model's shareKeyResult as a
 * Result2.Success.
 */
package co.evterix.topic.viewmodel

import co.evterix.topic.bean.TopicShareKey
import app.net.result.Result2

class ShareKeySuccessBlock(val outer: ShareKeyCallbacks) : (TopicShareKey?) -> Unit {
  override fun invoke(shareKey: TopicShareKey?) {
    outer.run { viewModel.shareKeyResult.value = Result2.Success(shareKey) }
  }
}
