/*
 * Records a failed share-key request in the view model's shareKeyResult as a Result2.Error
 * wrapping the RequestError.
 */
package co.evterix.topic.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class ShareKeyErrorBlock(val outer: ShareKeyCallbacks) : (RequestError) -> Unit {
  override fun invoke(it: RequestError) {
    outer.run { viewModel.shareKeyResult.value = Result2.Error(it) }
  }
}
