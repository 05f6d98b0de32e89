/*
 * Confirm action for the dialog; it hands the request's activity to SystemUtils.openAppSettings.
 */
package co.evterix.base.utils

import app.util2.SystemUtils

class OpenSettingsAction(private val callback: CameraStoragePermissionCallback) : () -> Unit {

    override fun invoke() {
        SystemUtils.openAppSettings(callback.request.activity)
    }

}
