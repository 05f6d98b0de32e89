@file:JvmName("FuncPrivacyHelper")

package co.evterix.base.privacy

import android.content.Context
import app.agreement.FunctionAgreement
import co.evterix.base.widget.dialog.FuncPrivacyPolicyDialog

/**
 * Returns true when the function may proceed right away; otherwise shows the
 * privacy policy dialog and returns false.
 */
@JvmOverloads
fun Context.checkShowFuncPrivacyDialog(funcType: String, onPositive: (() -> Unit)? = null, onNegative: (() -> Unit)? = null): Boolean {
    // A global agreement skips the per-function check.
    if(FunctionAgreement.isAgreed()) {
        onPositive?.invoke()
        return true
    } else if(!FunctionAgreement.isAnyFunctionEnabled(funcType)) {
        // The outcome arrives later through these callbacks; returning false tells the caller not
        // to proceed now.
        FuncPrivacyPolicyDialog(this, funcType, {
            onPositive?.invoke()
        }, {
            onNegative?.invoke()
        }).show()
        return false
    } else {
        onPositive?.invoke()
        return true
    }
}

/** The form most Java callers use: whether the function may proceed now. */
fun checkFuncPrivacyDialog(context: Context, funcType: String): Boolean =
        context.checkShowFuncPrivacyDialog(funcType)

/** Runs onPositive now, or once the user agrees in the dialog. */
fun checkFuncPrivacyDialogWithCallback(context: Context, funcType: String, onPositive: Runnable): Boolean =
        context.checkShowFuncPrivacyDialog(funcType, { onPositive.run() })

fun runIfAllowed(context: Context, funcType: String, action: Runnable): Boolean =
        checkFuncPrivacyDialogWithCallback(context, funcType, action)

/** As runIfAllowed, and runs otherwise when the user declines. */
fun runIfAllowedOrElse(context: Context, funcType: String, action: Runnable, otherwise: Runnable): Boolean =
        context.checkShowFuncPrivacyDialog(funcType, { action.run() }, { otherwise.run() })
