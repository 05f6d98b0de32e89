/*
 * Builds the follow-suggestion call for one sportIds string by giving ResponseCallbacks a request,
 * a success handler and an error handler that share one RegisterProgressModel.
 */
package co.evterix.user.viewmodel

import co.evterix.user.bean.SuggestFollows
import app.net.result.ResponseCallbacks

internal class SuggestFollowsBlock(private val model: RegisterProgressModel, private val sportIds: String) :
    (ResponseCallbacks<List<SuggestFollows>>) -> Unit {

    override fun invoke(repo: ResponseCallbacks<List<SuggestFollows>>) {
        repo.onRequest(SuggestFollowsRequest(model, sportIds))
            .onSuccess(SuggestFollowsSuccess(model))
            .onError(SuggestFollowsError(model))
    }

}
