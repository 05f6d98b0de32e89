/*
 * Publishes the fetched sponsor page, which may be null rather than an empty list, as a
 * Result2.Success.
 */
package co.evterix.bet.viewmodel

import app.net.result.Result2
import co.evterix.bet.bean.BetRunUserInfo

class GetSponsorListSuccess(private val model: BetClassDetailViewModel) : (List<BetRunUserInfo>?) -> Unit {
    override fun invoke(p1: List<BetRunUserInfo>?) {
        model.sponsorListLiveData.value = Result2.Success(p1)
    }
}
