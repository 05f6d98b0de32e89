/*
 * Returns a ResponseCallbacks configuration block that calls checkProof with the three ids and
 * wraps the reply or failure in Result2 for checkProofResult.
 */
package co.evterix.shoe.trial.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.shoe.trial.bean.CheckProof

/**
 * 发起 checkProof 请求的辅助函数
 */
internal fun TaskDetailViewModel.checkProofRequest(
    activityId: String, goodsId: String, missionId: String
): ResponseCallbacks<CheckProof>.() -> Unit = {
    onRequest {
        taskApi.checkProof(activityId, goodsId, missionId)
    }.onSuccess {
        // Assigning value directly is LiveData.setValue, so these callbacks must run on the main
        // thread.
        checkProofResult.value = Result2.Success(it)
    }.onError {
        checkProofResult.value = Result2.Error(it)
    }
}
