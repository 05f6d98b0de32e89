/*
 * Error callback for the archive submission: it wraps the RequestError as Result2.Error in
 * researchSubmitResult, and that assignment must run on the main thread.
 */
package co.evterix.shoe.trial.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

/**
 * 留档提交
 * */
class ResearchSubmitError(private val model: TaskDetailViewModel): (RequestError)->Unit{

    override fun invoke(error: RequestError) {
        model.researchSubmitResult.value = Result2.Error(error)
    }
}
