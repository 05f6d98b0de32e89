/*
 * A private constructor leaves Builder as the only way to get this dialog: its setters store the
 * title, message and callback, and show() builds, shows and returns the dialog in one call.
 */
package co.evterix.base.widget.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import co.evterix.app.base.R

/**
 * Explains why a permission is asked for before the system prompt; the positive button runs the
 * callback, which makes the request.
 */
class PermissionDescDialog private constructor(context: Context) : AlertDialog(context) {

    class Builder(private val context: Context) {
        private var title: String? = null
        private var message: String? = null
        private var callback: () -> Unit = {}

        fun setTitle(title: String) = apply { this.title = title }

        fun setMessage(message: String) = apply { this.message = message }

        fun setCallback(callback: () -> Unit) = apply { this.callback = callback }

        /**
         * Unset title and message stay null, and an unset callback does nothing, so OK then only
         * closes the dialog, as Cancel does.
         */
        fun show(): PermissionDescDialog {
            val dialog = PermissionDescDialog(context)
            dialog.setTitle(title)
            dialog.setMessage(message)
            dialog.setButton(BUTTON_POSITIVE, context.getString(R.string.ok)) { _, _ -> callback() }
            dialog.setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel)) { _, _ -> }
            dialog.show()
            return dialog
        }
    }
}
