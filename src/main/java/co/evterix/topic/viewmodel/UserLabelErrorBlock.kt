/*
 * Records a failed user label request in the view model's userLabelData as a Result2.Error
 * wrapping the RequestError.
 */
package co.evterix.topic.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class UserLabelErrorBlock(val outer: UserLabelCallbacks) : (RequestError) -> Unit {
  override fun invoke(it: RequestError) {
    outer.run { viewModel.userLabelData.value = Result2.Error(it) }
  }
}
