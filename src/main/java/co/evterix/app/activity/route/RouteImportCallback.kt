/*
 * Handles a finished route import by storing the URL on the activity, hiding the progress view,
 * showing it as the route name, marking a reset and posting a local-route refresh event.
 */
package co.evterix.app.activity.route

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import app.util2.ToastUtils

class RouteImportCallback(
    private val activity: KMLParserActivity
) : (String) -> Unit {
    override fun invoke(url: String) {
        activity.importedUrl = url
        activity.importProgress.visibility = View.GONE
        // Route loading is deferred until the activity's lifecycle reaches resumed.
        activity.lifecycleScope.launchWhenResumed {
            activity.loadImportedRoute()
        }
        ToastUtils.show(activity, "导入成功")
        activity.isReset = true
        activity.routeNameView.text = url
        LiveEventBus.get("refresh_local_route", Boolean::class.java).post(true)
    }
}
