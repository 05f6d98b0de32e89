/*
 * Reports a failed sponsor-page fetch by setting sponsorListLiveData to a Result2.Error that wraps
 * the RequestError.
 */
package co.evterix.bet.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class GetSponsorListError(private val model: BetClassDetailViewModel) : (RequestError) -> Unit {
    override fun invoke(p1: RequestError) {
        model.sponsorListLiveData.value = Result2.Error(p1)
    }
}
