package co.evterix.app.activity.route

import android.view.View
import co.evterix.base.privacy.FuncPermissionHelper

class OnNewIntentPermissionCallback(
    private val activity: KMLParserActivity
) : (Int) -> Unit {
    override fun invoke(event: Int) {
        // -1 resets the map. 0 goes through the storage check. 1 stores the grant and launches at
        // once.
        when (event) {
            -1 -> {
                activity.loadingView.setVisibility(View.VISIBLE)
                activity.resetMapState()
                activity.isReset = true
            }

            0 -> {
                // Ask for storage permission only if it has not been granted before
                if (FuncPermissionHelper.isStorageGranted("func_run")) {
                    activity.launchRunPage()
                    // Already granted, so skip the dialog.
                    return
                }
                FuncPermissionHelper.showFuncPermissionDialog(activity, "func_run", "_storage") { granted ->
                    if (granted) {
                        FuncPermissionHelper.setStorageGranted("func_run", true)
                        activity.launchRunPage()
                    } else {
                        // A refused grant resets the map, the same as event -1.
                        activity.loadingView.setVisibility(View.VISIBLE)
                        activity.resetMapState()
                        activity.isReset = true
                    }
                }
            }

            1 -> {
                FuncPermissionHelper.setStorageGranted("func_run", true)
                activity.launchRunPage()
            }
        }
    }
}
