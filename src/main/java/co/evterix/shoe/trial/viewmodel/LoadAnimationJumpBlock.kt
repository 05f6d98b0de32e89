/*
 * Runs the animation-jump request for activityId and stores its outcome in the view model's
 * loadAnimationJumpResult as a Result2 success or error.
 */
package co.evterix.shoe.trial.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.shoe.bean.AnimationJumpInfo

//加载动画跳转数据
class LoadAnimationJumpBlock constructor(val model: TaskDetailViewModel, val activityId: String): (ResponseCallbacks<AnimationJumpInfo>)->Unit{

    override fun invoke(request: ResponseCallbacks<AnimationJumpInfo>) {
        // The block passes itself to the request, so the request can read model and activityId.
        request.onRequest(LoadAnimationJumpRequest(this))
            .onSuccess { model.loadAnimationJumpResult.value = Result2.Success(it) }
            .onError { model.loadAnimationJumpResult.value = Result2.Error(it) }
    }
}
