/*
 * Gates the chat extension's image button so the inherited ImagePlugin picker opens only after a
 * storage permission check and a per-feature consent stored under "func_messages". The activity
 * dialog hands back an int. That result decides whether the picker opens at once, opens after a
 * consent dialog, or opens after recording consent. The recorded flag lets later clicks skip the
 * consent dialog.
 */
package co.evterix.app.rong.extension

import androidx.fragment.app.Fragment
import co.evterix.base.privacy.*
import co.evterix.base.utils.*
import io.rong.imkit.conversation.extension.RongExtension
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin

/**
 * 图片、相册 功能拦截
 */
class PriradexImagePlugin : ImagePlugin() {

    override fun onClick(currentFragment: Fragment?, extension: RongExtension?, index: Int) {
        // With no fragment or activity there is no host for dialogs, so the Elvis branch opens the
        // picker without any checks.
        currentFragment?.activity?.let { activity ->
            //  需要存储权限弹窗
            activity.checkShowStoragePermissionDialog() {
                // Only results 0 and 1 are handled; any other value ends the click with nothing
                // opened.
                when (it) {
                    //  已有权限
                    0 -> {
                        if (isStorageGranted("func_messages")) {
                            //  已有该功能存储权限
                            super.onClick(currentFragment, extension, index)
                        } else {
                            activity.showFuncPermissionDialog("func_messages",
                                "_storage"
                            ) {
                                // A declined consent leaves the flag unset, so the next click
                                // shows this dialog again.
                                if (it) {
                                    setStorageGranted("func_messages", true)
                                    super.onClick(currentFragment, extension, index)
                                }
                            }
                        }
                    }
                    //  已有/获取权限
                    1 -> {
                        setStorageGranted("func_messages", true)
                        super.onClick(currentFragment, extension, index)
                    }
                }
            }

        } ?: super.onClick(currentFragment, extension, index)
    }
}
