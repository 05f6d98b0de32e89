/*
 * Maps the permission result delivered for a new intent onto one of the two parser activities.
 * Code 1 saves the func_run storage grant and continues. Code 0 continues at once when that grant
 * is already stored, and otherwise asks through a dialog whose answer picks the branch. Code -1
 * takes the failure path. On failure the GPX activity shows its placeholder and ends loading, and
 * the KML activity shows its loading view and resets the map.
 */
package co.evterix.app.activity.route

import android.view.View
import co.evterix.base.privacy.*

/**
 * onNewIntent 权限回调
 */
class OnNewIntentPermissionCallback private constructor(
    private val gpxActivity: GPXParserActivity?,
    private val kmlActivity: KMLParserActivity?
) : (Int) -> Unit {
    // Only these constructors are public, and each leaves the other activity null, so the !! below
    // holds.
    constructor(activity: GPXParserActivity) : this(activity, null)
    constructor(activity: KMLParserActivity) : this(null, activity)

    override fun invoke(p1: Int) {
        // A KML activity is checked first and returns early, leaving the GPX branch for the other
        // case.
        if (kmlActivity != null) {
            invokeKml(kmlActivity, p1)
            return
        }
        val activity = gpxActivity!!
        when (p1) {
            1 -> {
                setStorageGranted("func_run", true)
                activity.onPermissionGranted()
            }
            0 -> {
                if (isStorageGranted("func_run")) {
                    activity.onPermissionGranted()
                } else {
                    activity.showFuncPermissionDialog("func_run", "_storage") {
                        if (it) {
                            setStorageGranted("func_run", true)
                            activity.onPermissionGranted()
                        } else {
                            activity.placeholderView.visibility = View.VISIBLE
                            activity.onPermissionDenied()
                            activity.setLoadFinished(true)
                        }
                    }
                }
            }
            -1 -> {
                activity.placeholderView.visibility = View.VISIBLE
                activity.onPermissionDenied()
                // setLoadFinished(true) is also called on failure, so loading ends whatever the
                // result.
                activity.setLoadFinished(true)
            }
        }
    }

    private fun invokeKml(activity: KMLParserActivity, event: Int) {
        when (event) {
            -1 -> {
                activity.loadingView.setVisibility(View.VISIBLE)
                activity.resetMapState()
                activity.isReset = true
            }

            0 -> {
                // Ask for storage permission only if it has not been granted before
                if (isStorageGranted("func_run")) {
                    activity.launchRunPage()
                    return
                }
                activity.showFuncPermissionDialog("func_run", "_storage") { granted ->
                    if (granted) {
                        setStorageGranted("func_run", true)
                        activity.launchRunPage()
                    } else {
                        activity.loadingView.setVisibility(View.VISIBLE)
                        activity.resetMapState()
                        activity.isReset = true
                    }
                }
            }

            1 -> {
                setStorageGranted("func_run", true)
                activity.launchRunPage()
            }
        }
    }
}
