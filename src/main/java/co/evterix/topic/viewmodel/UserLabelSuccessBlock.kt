/*
 * Posts the fetched user label, which may be null, to the view model's userLabelData as a
 * Result2.Success.
 */
package co.evterix.topic.viewmodel

import co.evterix.topic.bean.UserLabel
import app.net.result.Result2

class UserLabelSuccessBlock(val outer: UserLabelCallbacks) : (UserLabel?) -> Unit {
  override fun invoke(label: UserLabel?) {
    outer.run { viewModel.userLabelData.value = Result2.Success(label) }
  }
}
