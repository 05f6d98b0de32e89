/*
 * Gates the chat extension's location button so the inherited DefaultLocationPlugin behaviour runs
 * only after a location permission check and a per-feature consent stored under "func_messages".
 * The dialog's int result picks the path, as in the image plugin. Setting the location flag lets
 * later clicks pass the 0 branch without the consent dialog.
 */
package co.evterix.app.rong.extension

import androidx.fragment.app.Fragment
import co.evterix.base.privacy.*
import co.evterix.base.utils.*
import io.rong.imkit.conversation.extension.RongExtension
import io.rong.imkit.feature.location.plugin.DefaultLocationPlugin

/**
 * 拦截 融云 位置分享
 */
class PriradexLocationPlugin : DefaultLocationPlugin() {

    override fun onClick(currentFragment: Fragment?, extension: RongExtension?, index: Int) {
        // A null fragment or activity skips every check and falls through to the parent click.
        currentFragment?.activity?.let { activity ->
            //  需要位置权限
            activity.checkShowLocationPermissionDialog() {
                // Results other than 0 or 1 match no branch, so nothing is shared.
                when (it) {
                    0 -> {//  权限弹窗拦截
                        if (isLocationGranted("func_messages")) { //  已经有该功能的权限
                            super.onClick(currentFragment, extension, index)
                        } else {
                            activity.showFuncPermissionDialog("func_messages",
                                "_location"
                            ) {
                                // Only an accepted dialog records consent and continues, so
                                // declining leaves nothing stored.
                                if (it) {
                                    setLocationGranted("func_messages", true)
                                    super.onClick(currentFragment, extension, index)
                                }
                            }
                        }
                    }
                    1 -> {//  已获取权限
                        setLocationGranted("func_messages", true)
                        super.onClick(currentFragment, extension, index)
                    }
                }
            }
        } ?: super.onClick(currentFragment, extension, index)
    }
}
