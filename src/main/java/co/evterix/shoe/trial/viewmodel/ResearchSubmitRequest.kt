/*
 * Suspending submission request for the archive research data, so it must run inside a coroutine.
 */
package co.evterix.shoe.trial.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.shoe.trial.bean.ResearchReq

/**
 * 留档提交
 * */
class ResearchSubmitRequest(private val model: TaskDetailViewModel, private val researchReq: ResearchReq): suspend ()-> PriradexResponse<Any>{

    override suspend fun invoke(): PriradexResponse<Any> {
        // Images upload first, and whatever uploadImages returns is what researchSubmit sends.
        return model.taskApi.researchSubmit(model.uploadImages(researchReq))
    }
}
