package co.evterix.app.activity.route

import android.view.View
import co.evterix.base.privacy.FuncPermissionHelper

/**
 * onCreate 权限回调
 */
class OnCreatePermissionCallback(private val activity: GPXParserActivity) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // 1 saves the storage grant; 0 uses the saved grant or asks by dialog; -1 shows the
        // placeholder. Other values do nothing.
        when (p1) {
            1 -> {
                FuncPermissionHelper.setStorageGranted("func_run", true)
                activity.onPermissionGranted()
            }
            0 -> {
                if (FuncPermissionHelper.isStorageGranted("func_run")) {
                    activity.onPermissionGranted()
                } else {
                    // A true result is saved under func_run, so a later 0 can skip this dialog.
                    FuncPermissionHelper.showFuncPermissionDialog(activity, "func_run", "_storage") {
                        if (it) {
                            FuncPermissionHelper.setStorageGranted("func_run", true)
                            activity.onPermissionGranted()
                        } else {
                            activity.placeholderView.visibility = View.VISIBLE
                            activity.onPermissionDenied()
                            // Denial still marks loading finished so the page leaves its loading
                            // state.
                            activity.setLoadFinished(true)
                        }
                    }
                }
            }
            -1 -> {
                activity.placeholderView.visibility = View.VISIBLE
                activity.onPermissionDenied()
                activity.setLoadFinished(true)
            }
        }
    }
}
