/*
 * Builds the sports-suggestion call for one formType by giving ResponseCallbacks a request plus
 * success and error handlers, each writing into the shared RegisterProgressModel.
 */
package co.evterix.user.viewmodel

import co.evterix.user.bean.SuggestSports
import app.net.result.ResponseCallbacks

internal class SuggestSportsBlock(private val model: RegisterProgressModel, private val formType: Int) :
    (ResponseCallbacks<List<SuggestSports>>) -> Unit {

    override fun invoke(repo: ResponseCallbacks<List<SuggestSports>>) {
        repo.onRequest(SuggestSportsRequest(model, formType))
            .onSuccess(SuggestSportsSuccess(model))
            .onError(SuggestSportsError(model))
    }

}
