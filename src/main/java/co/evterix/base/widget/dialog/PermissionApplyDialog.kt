package co.evterix.base.widget.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import co.evterix.app.base.R

/**
 * Tells that a permission was refused and offers to open the system settings: the positive
 * button runs onYesCallback (by default onPositiveClicked), the negative one onCancelClicked.
 */
class PermissionApplyDialog(
    context: Context,
    private val msg: String,
    private val onCancelClicked: () -> Unit = {},
    private val onPositiveClicked: () -> Unit = {},
    private val onYesCallback: () -> Unit = onPositiveClicked,
) : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        setMessage(msg)
        setButton(BUTTON_POSITIVE, context.getString(R.string.permission_go_settings)) { _, _ -> onYesCallback() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel)) { _, _ -> onCancelClicked() }
        super.onCreate(savedInstanceState)
    }
}
