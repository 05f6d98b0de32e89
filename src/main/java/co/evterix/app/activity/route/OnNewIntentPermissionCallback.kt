package co.evterix.app.activity.route

import android.view.View
import co.evterix.base.privacy.FuncPermissionHelper

/**
 * onNewIntent 权限回调
 */
class OnNewIntentPermissionCallback(private val activity: GPXParserActivity) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // Same handling as onCreate: 1 saves the grant, 0 checks or asks, -1 shows the
        // placeholder; others are ignored.
        when (p1) {
            1 -> {
                FuncPermissionHelper.setStorageGranted("func_run", true)
                activity.onPermissionGranted()
            }
            0 -> {
                if (FuncPermissionHelper.isStorageGranted("func_run")) {
                    activity.onPermissionGranted()
                } else {
                    // A true result is saved, so a later 0 can skip this dialog.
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
