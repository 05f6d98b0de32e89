/*
 * Suspending request step that fetches the label for the enclosing callbacks' uid from the view
 * model's repository.
 */
package co.evterix.topic.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.topic.bean.UserLabel

class UserLabelRequestBlock(val outer: UserLabelCallbacks) : suspend () -> PriradexResponse<UserLabel> {
  override suspend fun invoke(): PriradexResponse<UserLabel> {
    return outer.run { viewModel.repository.getUserLabel(uid) }
  }
}
