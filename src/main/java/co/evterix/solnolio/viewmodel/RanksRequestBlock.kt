/*
 * Sets up the ranks request: it fetches the monthly check-in list for domainId and stores it; no
 * onError callback is registered here.
 */
package co.evterix.solnolio.viewmodel

import co.evterix.solnolio.bean.MonthCheckInListBean
import app.net.result.ResponseCallbacks

class RanksRequestBlock(
    val viewModel: SolnolioViewModel,
    val domainId: String
) : (ResponseCallbacks<MonthCheckInListBean>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<MonthCheckInListBean>) {
        receiver
            .onRequest { ranksRequest(this) }
            .onSuccess(RanksSuccessHandler(this))
    }
}
