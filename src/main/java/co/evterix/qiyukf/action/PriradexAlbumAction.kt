/*
 * Opens the customer-service album picker with an extra per-feature storage consent step. When the
 * system storage permission is already granted but "func_customer" has no recorded storage
 * consent, it asks through a dialog. If the user accepts, it records the consent and runs the base
 * album action. In every other case it calls the base onClick directly.
 */
package co.evterix.qiyukf.action

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import co.evterix.base.privacy.*
import com.qiyukf.unicorn.api.customization.action.AlbumAction

class PriradexAlbumAction(@DrawableRes drawableRes: Int, @StringRes stringRes: Int) : AlbumAction(drawableRes, stringRes) {

    override fun onClick() {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // 已存储权限
            if (!isStorageGranted("func_customer")) {
                // 申请功能权限
                val act = fragment.context as Activity?
                if (act != null) {
                    // If the fragment has no context, the click does nothing. If the user
                    // declines, the album is not opened.
                    act.showFuncPermissionDialog("func_customer", "_storage") { isGranted: Boolean ->
                        if (isGranted) {
                            setStorageGranted("func_customer", true)
                            // The qualified super is needed because this runs inside the dialog's
                            // lambda.
                            super@PriradexAlbumAction.onClick()
                        }
                    }
                }
            } else {
                super.onClick()
            }
        } else {
            // Without the system permission, the consent check is skipped entirely.
            super.onClick()
        }
    }
}
