/*
 * Reacts to an imported route file path by redrawing the route, hiding the import view, showing
 * the path and broadcasting refresh_local_route to subscribers.
 */
package co.evterix.app.activity.route

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util2.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 地图导入回调
 */
class MapImportCallback(private val activity: GPXParserActivity) : (String) -> Unit {
    override fun invoke(filePath: String) {
        activity.updateRoute(filePath)
        activity.importView.visibility = View.GONE
        // onRouteImported waits until the activity is resumed, while the lines after it run at
        // once.
        activity.lifecycleScope.launchWhenResumed {
            activity.onRouteImported()
        }
        ToastUtils.showToast(activity, "导入成功")
        activity.setLoadFinished(true)
        activity.routeTextView.text = filePath
        LiveEventBus.get("refresh_local_route", Boolean::class.java).post(true)
    }
}
