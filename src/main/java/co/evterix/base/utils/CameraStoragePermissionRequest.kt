/*
 * Wraps a permission request as a callable. Invoking it asks RxPermissions for every permission at
 * once and passes the result to CameraStoragePermissionCallback.
 */
package co.evterix.base.utils

import android.app.Activity

import com.tbruyelle.rxpermissions.RxPermissions

import rx.android.schedulers.AndroidSchedulers

class CameraStoragePermissionRequest(
    val activity: Activity,
    private val rxPermissions: RxPermissions,
    val permissions: Array<String>,
    val onNext: (Boolean) -> Unit,
) : () -> Unit {

    override fun invoke() {
        rxPermissions.request(*permissions)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CameraStoragePermissionCallback(this)
            )
    }

}
