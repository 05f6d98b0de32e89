/*
 * Handles route-detail results for MineRouteDetailActivity: on success it downloads the route file
 * on Dispatchers.IO and opens it, and on error it shows a toast.
 */
package co.evterix.app.activity.route

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.api.download.FileOpener
import app.net.result.Result2
import app.util2.ToastUtils
import co.evterix.app.util.DownloadUtil
import co.evterix.middleware.bean.RouteDetailInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * ## 路线详情：成功时下载路线文件并打开，失败时提示
 */
internal class RouteDetailObserver(
	private val activity: MineRouteDetailActivity
) : Observer<Result2<RouteDetailInfo>> {

	override fun onChanged(result: Result2<RouteDetailInfo>) {
		if (result is Result2.Success) {
			val fileUrl = result.data()?.fileUrl
			// A success that has no fileUrl is silently ignored.
			fileUrl ?: return

			// Tied to the activity's lifecycleScope, so the download is cancelled when the
			// activity is destroyed.
			activity.lifecycleScope.launch(Dispatchers.IO) {
				DownloadUtil.downloadImage(fileUrl, {
					FileOpener.open(activity, it)
				})
			}
		} else if (result is Result2.Error) {
			ToastUtils.show(activity, result.error().message())
		}
	}
}
