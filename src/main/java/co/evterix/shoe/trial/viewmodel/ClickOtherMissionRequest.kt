/*
 * Returns a ResponseCallbacks block that sends the clickOtherMission request with no success or
 * error handlers, so no result is stored.
 */
package co.evterix.shoe.trial.viewmodel

import app.net.result.ResponseCallbacks

/**
 * 发起 clickOtherMission 请求的辅助函数
 */
internal fun TaskDetailViewModel.clickOtherMissionRequest(
    activityId: String,
    goodsId: String,
    missionId: String
): ResponseCallbacks<Any>.() -> Unit = {
    onRequest {
        taskApi.clickOtherMission(activityId, goodsId, missionId)
    }
}
