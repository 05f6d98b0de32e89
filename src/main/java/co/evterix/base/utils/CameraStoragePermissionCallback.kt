/*
 * Forwards the Boolean from the permission request to the request's onNext. On denial, it may show
 * a dialog whose confirm action opens the app's system settings.
 */
package co.evterix.base.utils

import androidx.core.app.ActivityCompat

import co.evterix.base.widget.dialog.PermissionApplyDialog

import rx.functions.Action1

class CameraStoragePermissionCallback(val request: CameraStoragePermissionRequest): Action1<Boolean> {

    override fun call(isGranted: Boolean) {
        if (isGranted) {
            request.onNext(true)
        }
        else {
            request.onNext(false)
            //只要有一个权限不再需要解释（已勾选不再询问），就弹窗引导去系统设置
            val listNeverAsk = request.permissions
                .map { permission ->
                    ActivityCompat.shouldShowRequestPermissionRationale(request.activity, permission)
                }
            // This is true only when every permission can still show a rationale. A single false
            // entry, which Android reports after "don't ask again", triggers the dialog.
            val allNeverAsk = listNeverAsk.all { it }
            if (!allNeverAsk) {
                PermissionApplyDialog(
                    context = request.activity,
                    msg = "星途需要您的麦克风和存储权限才能为您提供服务呀，快去系统设置吧~",
                    onYesCallback = OpenSettingsAction(this),
                ).show()
            }
        }
    }

}
