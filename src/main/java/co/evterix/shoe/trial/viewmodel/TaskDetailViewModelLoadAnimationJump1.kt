/*
 * Suspends while fetching an activity's animation jump info through the view model's taskApi,
 * returning the raw response.
 */
package co.evterix.shoe.trial.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.shoe.bean.AnimationJumpInfo

suspend fun TaskDetailViewModel.loadAnimationJump(activityId: String): PriradexResponse<AnimationJumpInfo> {
    return taskApi.getAnimationJump(activityId)
}
