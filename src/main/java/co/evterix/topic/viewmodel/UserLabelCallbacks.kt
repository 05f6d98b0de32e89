/*
 * Registers the request, success and error handlers that load one user's label by uid and post the
 * outcome to userLabelData.
 */
package co.evterix.topic.viewmodel

import co.evterix.topic.bean.UserLabel
import app.net.result.ResponseCallbacks

class UserLabelCallbacks(
  val viewModel: TopicViewModelV2,
  val uid: Int
) : (ResponseCallbacks<UserLabel>) -> Unit {

  override fun invoke(callbacks: ResponseCallbacks<UserLabel>) {

    callbacks.onRequest(UserLabelRequestBlock(this))

    callbacks.onSuccess(UserLabelSuccessBlock(this))

    callbacks.onError(UserLabelErrorBlock(this))

  }

}
