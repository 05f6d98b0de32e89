/*
 * Success callback for the archive submission: it stores the value it receives, which may be null,
 * in researchSubmitResult as Result2.Success.
 */
package co.evterix.shoe.trial.viewmodel

import app.net.result.Result2

/**
 * 留档提交
 * */
class ResearchSubmitSuccess(private val model: TaskDetailViewModel): (Any?)->Unit{

    override fun invoke(t: Any?) {
        model.researchSubmitResult.value = Result2.Success(t)
    }
}
