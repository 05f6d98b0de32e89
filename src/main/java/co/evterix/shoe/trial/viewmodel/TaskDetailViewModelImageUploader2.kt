/*
 * Gets an ImageUploaderV2 for the shoe/activityResearchImg/ path on each call.
 */
package co.evterix.shoe.trial.viewmodel

import co.evterix.app.upyun.ImageUploaderV2

val TaskDetailViewModelImageUploader2 : () -> ImageUploaderV2 = {
    ImageUploaderV2.getInstance("shoe/activityResearchImg/")
}
