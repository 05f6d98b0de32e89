package co.evterix.app.activity.route

import android.view.View
import co.evterix.base.privacy.FuncPermissionHelper

class OnCreatePermissionCallback(
    private val activity: KMLParserActivity
) : (Int) -> Unit {
    override fun invoke(event: Int) {
        // -1 resets the map. 0 checks storage permission before the run page. 1 records the grant
        // and opens the run page directly.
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
                    // Return so the permission dialog is not shown again.
                    return
                }
                FuncPermissionHelper.showFuncPermissionDialog(activity, "func_run", "_storage") { granted ->
                    if (granted) {
                        FuncPermissionHelper.setStorageGranted("func_run", true)
                        activity.launchRunPage()
                    } else {
                        // Denial falls back to the same reset as event -1.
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
