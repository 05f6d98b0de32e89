/*
 * Sets up the callbacks for a match-list search. When invoked with a ResponseCallbacks receiver,
 * it registers request, success and error handlers, and passes this config to each one so it can
 * read the filters, paging and model.
 */
package co.evterix.middleware.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.app.bean.RequestType
import co.evterix.talk.bean.MatchInfo

class SearchMathListConfig(
    val model: MatchViewModel,
    val status: String?,
    val type: String?,
    val province: String?,
    val city: String?,
    val time: String?,
    val year: String?,
    val keyword: String?,
    val areaType: String?,
    val pageSize: Int,
    val pageNo: Int,
    val requestType: RequestType?
) : Function1<ResponseCallbacks<List<MatchInfo>?>, Unit> {
    override fun invoke(receiver: ResponseCallbacks<List<MatchInfo>?>) {
        receiver.onRequest(searchRequest(this))
        receiver.onSuccess(searchSuccess(this))
        // The error handler reads model and requestType from this config when a failure arrives.
        receiver.onError(SearchMathListError(this))
    }
}
