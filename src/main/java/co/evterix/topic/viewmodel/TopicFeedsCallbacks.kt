/*
 * Builds the three feed-page handlers and registers them on a RequestCallbacks receiver.
 */
package co.evterix.topic.viewmodel

import app.net.result.RequestCallbacks
import co.evterix.app.bean.RequestType
import co.evterix.app.domain.Feed

internal operator fun TopicViewModelV2.invoke(
    topicId: Int,
    topicName: String,
    type: Int,
    page: Int,
    firstFeedDateline: Int,
    requestType: RequestType,
    receiver: RequestCallbacks<List<Feed>>,
) {
    // The paging arguments are captured in the request object at registration, so each call to
    // this extension fixes one page; requestType goes only to the success and error handlers,
    // which tag the result with it.
    receiver.onRequest(
        TopicFeedsRequest(
            this,
            topicId,
            topicName,
            type,
            page,
            firstFeedDateline
        )::invoke
    )
    receiver.onSuccess(TopicFeedsSuccess(this, requestType)::invoke)
    receiver.onError(TopicFeedsError(this, requestType)::invoke)
}
