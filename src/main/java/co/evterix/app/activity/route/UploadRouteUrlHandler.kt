/*
 * Receives the route URL produced by an upload. A non-empty URL is handed, with the stored route
 * info, to the activity on an IO coroutine. An empty URL shows a failure toast instead.
 */
package co.evterix.app.activity.route

import androidx.lifecycle.lifecycleScope
import co.evterix.app.bean.LocalRouteInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 上传打点后,返回的routeUrl处理
 * @param info  LocalRouteInfo
 * @param activity MineRouteDetailActivity
 */
class UploadRouteUrlHandler(private var info: LocalRouteInfo, private var activity: MineRouteDetailActivity) : (String) -> Unit{
    /**
     * 上传成功之后,获得routeUrl;为空时提示上传失败
     * @param url String
     */
    override fun invoke(url: String) {
        if (url.isNotEmpty()) {
            // The coroutine uses the activity's lifecycleScope, so the handling is cancelled if
            // the activity is destroyed.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                activity.handleUploadedRoute(info, url)
            }
        } else {
            activity.showToast("上传失败")
        }
    }
}
