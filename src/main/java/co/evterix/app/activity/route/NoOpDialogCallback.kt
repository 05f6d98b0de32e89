package co.evterix.app.activity.route

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/**
 * ## 空回调
 *
 * Button callback that does nothing; one shared instance serves every dialog.
 */
object NoOpDialogCallback : MaterialDialog.SingleButtonCallback {

    /**
     * Does nothing, for dialog buttons that need a callback.
     */
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
    }
}
