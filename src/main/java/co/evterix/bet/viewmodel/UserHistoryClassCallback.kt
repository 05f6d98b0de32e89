/*
 * Builds a response callback that loads one page of history classes and writes the outcome into
 * userHistoryClassLiveData. Page number and request type are fixed at construction, so each page
 * request needs its own instance.
 */
package co.evterix.bet.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks
import co.evterix.app.bean.RequestType
import co.evterix.bet.bean.HistoryClassBean

internal class UserHistoryClassCallback(private val viewModel: BetRunIndexViewModel,
                                        private val pageNum: Int,
                                        private val requestType: RequestType)
    : (ResponseCallbacks<List<HistoryClassBean>>) -> Unit {

    override fun invoke(response: ResponseCallbacks<List<HistoryClassBean>>) {
        response.onRequest {
            viewModel.repository.getHistoryClasses(pageNum)
        }.onSuccess {
            // The request type travels with the result so the page can tell refresh from load-more
            viewModel.userHistoryClassLiveData.setValue(Result2.Success(it, requestType))
        }.onError {
            // Errors carry the request type as well, so a failed load-more can be told from a
            // failed refresh.
            viewModel.userHistoryClassLiveData.setValue(Result2.Error(it, requestType))
        }
    }
}
