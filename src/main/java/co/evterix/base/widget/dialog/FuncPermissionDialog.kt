package co.evterix.base.widget.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import co.evterix.app.base.R

/**
 * Asks the user to allow one function to use a permission; agreeing runs onAgree.
 */
class FuncPermissionDialog(
    context: Context,
    private val message: String,
    private val onAgree: () -> Unit,
) : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        setMessage(message)
        setButton(BUTTON_POSITIVE, context.getString(R.string.agree)) { _, _ -> onAgree() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel)) { _, _ -> }
        super.onCreate(savedInstanceState)
    }
}
