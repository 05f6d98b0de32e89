/*
 * Loads a member's health report records through the view model's repository and publishes the
 * outcome, success or error, into the view model's healthReport value as a Result2.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.ppscale.bean.BodyRecordItemBean

/**
 * 获取健康报告
 */
class HealthReportLoader(
        private val viewModel: PPScaleViewModel,
        private val memberId: Int,
        private val infoId: Int,
) : (ResponseCallbacks<List<BodyRecordItemBean>>) -> Unit {
    override fun invoke(p1: ResponseCallbacks<List<BodyRecordItemBean>>) {
        // Member and info ids are fixed at construction, so one loader instance always requests
        // the same report.
        p1.onRequest { viewModel.repository.getHealthReport(memberId, infoId) }
            .onSuccess { viewModel.healthReport.value = Result2.Success(it) }
            .onError { viewModel.healthReport.value = Result2.Error(it) }
    }
}
