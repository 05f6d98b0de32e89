/*
 * Dialog button callback that ignores every click, for buttons needing no action.
 */
package co.evterix.app.activity.route

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

object EmptyDialogCallback : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) = Unit
}
