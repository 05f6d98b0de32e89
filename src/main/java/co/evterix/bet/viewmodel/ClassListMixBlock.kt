/*
 * Builds one paged, range-filtered class-list request and routes its outcome into the view model's
 * classListResult. Each nullable From/To pair bounds one filter and is passed to the repository as
 * given. The RequestCallbacks chain runs the onRequest fetch, then onSuccess or onError.
 */
package co.evterix.bet.viewmodel

import app.net.result.RequestCallbacks
import app.net.result.Result2
import co.evterix.app.bean.RequestType

class ClassListMixBlock(
        private val viewModel: BetRunIndexViewModel,
        private val dataType: Int,
        private val pageNum: Int,
        private val checkinTimesFrom: Int?,
        private val checkinTimesTo: Int?,
        private val dayRunMeterFrom: Int?,
        private val dayRunMeterTo: Int?,
        private val everyRunPointsFrom: Int?,
        private val everyRunPointsTo: Int?,
        private val startRunTimeFrom: Int?,
        private val startRunTimeTo: Int?,
        private val requestType: RequestType) : (RequestCallbacks<List<Any>>) -> Unit {
    override fun invoke(rcb: RequestCallbacks<List<Any>>) {
        rcb.onRequest {
            viewModel.repository.getClassListTotal(dataType,pageNum,checkinTimesFrom,checkinTimesTo,dayRunMeterFrom,dayRunMeterTo,everyRunPointsFrom,everyRunPointsTo,startRunTimeFrom,startRunTimeTo)
        }.onSuccess {
            // Both outcomes carry requestType, so observers of the shared classListResult can tell
            // which kind of load produced the value.
            viewModel.classListResult.value = Result2.Success(it, requestType)
        }.onError {
            viewModel.classListResult.value = Result2.Error(it, requestType)
        }
    }
}
