package co.evterix.shoe.trial.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.shoe.bean.AnimationJumpInfo

/** LoadAnimationJumpBlock's request: the animation entry of the block's activity. */
class LoadAnimationJumpRequest(private val block: LoadAnimationJumpBlock) : suspend () -> PriradexResponse<AnimationJumpInfo> {
    override suspend fun invoke(): PriradexResponse<AnimationJumpInfo> {
        return block.model.taskApi.getAnimationJump(block.activityId)
    }
}
