/*
 * Sets up the fetch of one page of a class's sponsors on a ResponseCallbacks chain. Each outcome
 * replaces sponsorListLiveData's value, so earlier pages are not kept there.
 */
package co.evterix.bet.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.bet.bean.BetRunUserInfo

class GetSponsorList(private val model: BetClassDetailViewModel, private val classId: Int, private val pageNum: Int) :
        (ResponseCallbacks<List<BetRunUserInfo>>) -> Unit {
    override fun invoke(p1: ResponseCallbacks<List<BetRunUserInfo>>) {
        p1.onRequest(GetSponsorListRequest(model, classId, pageNum)).onSuccess(GetSponsorListSuccess(model))
                .onError(GetSponsorListError(model))
    }
}
