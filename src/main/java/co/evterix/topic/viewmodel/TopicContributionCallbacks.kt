/*
 * Wires the contribution fetch into a ResponseCallbacks receiver: the repository call becomes the
 * request step, and separate handler objects write success or error into contributionLiveData.
 */
package co.evterix.topic.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.topic.bean.TopicContribution

internal operator fun TopicViewModelV2.invoke(receiver: ResponseCallbacks<TopicContribution>) {
    receiver.onRequest(TopicContributionRequest(this)::invoke)
    receiver.onSuccess(TopicContributionSuccess(this)::invoke)
    receiver.onError(TopicContributionError(this)::invoke)
}
