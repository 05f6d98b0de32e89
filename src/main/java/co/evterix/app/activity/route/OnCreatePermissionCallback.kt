/*
 * Routes a permission result code to whichever of the two parser activities it was built for. For
 * the GPX activity, 1 stores the func_run storage grant and proceeds. A 0 proceeds if a grant was
 * already stored and otherwise asks through a dialog. A -1 shows the placeholder, reports denial
 * and ends loading. The KML activity instead launches the run page on success, and on failure
 * shows its loading view and resets its map.
 */
package co.evterix.app.activity.route

import android.view.View
import co.evterix.base.privacy.*

/**
 * onCreate 权限回调
 */
class OnCreatePermissionCallback private constructor(
    private val gpxActivity: GPXParserActivity?,
    private val kmlActivity: KMLParserActivity?
) : (Int) -> Unit {
    // Each public constructor sets exactly one activity, so the !! below is reached only when the
    // GPX activity is present.
    constructor(activity: GPXParserActivity) : this(activity, null)
    constructor(activity: KMLParserActivity) : this(null, activity)

    override fun invoke(p1: Int) {
        if (kmlActivity != null) {
            invokeKml(kmlActivity, p1)
            return
        }
        val activity = gpxActivity!!
        // Codes other than 1, 0 and -1 are ignored.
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
                            // Loading is marked finished on denial too, so the activity stops
                            // waiting either way.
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

    private fun invokeKml(activity: KMLParserActivity, event: Int) {
        when (event) {
            -1 -> {
                activity.loadingView.setVisibility(View.VISIBLE)
                activity.resetMapState()
                // isReset is set after the map reset in both KML failure paths.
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
