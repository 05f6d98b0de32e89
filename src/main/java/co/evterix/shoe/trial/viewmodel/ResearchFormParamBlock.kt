/*
 * Fetches the archive research form for bizCode and bizId through the view model's taskApi. It
 * stores the outcome in researchFormParamResult, wrapping the data as Result2.Success or the
 * failure as Result2.Error.
 */
package co.evterix.shoe.trial.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.shoe.trial.bean.ResearchInfo

/**
 * 获取留档调研表单
 * */
class ResearchFormParamBlock(private val model: TaskDetailViewModel, val bizCode: String, val bizId: String): (ResponseCallbacks<ResearchInfo>)->Unit{

    override fun invoke(request: ResponseCallbacks<ResearchInfo>) {
        request.onRequest{
            model.taskApi.researchFormParam(bizCode, bizId)
            }.onSuccess { model.researchFormParamResult.value = Result2.Success(it) }
            .onError { model.researchFormParamResult.value = Result2.Error(it) }
    }
}
