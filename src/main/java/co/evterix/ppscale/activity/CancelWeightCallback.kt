/*
 * Negative-button handler that only dismisses its dialog, declining a switch to a weight goal.
 */
package co.evterix.ppscale.activity

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

object CancelWeightCallback : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
           dialog!!.dismiss()
    }
}
