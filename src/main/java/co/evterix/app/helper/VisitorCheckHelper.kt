/*
 * Guards actions that need login. Both check functions ask LoginUserHolder whether the user is a
 * guest, show the login-required dialog if so, and return that flag so callers can stop.
 * checkVisitorLogin sends the positive button to openLoginPage, while the callback variant hands
 * that choice to the caller.
 */
@file:JvmName("VisitorCheckHelper")

package co.evterix.app.helper

import android.app.Activity
import android.content.Context
import app.core.LoginUserHolder
import app.middleware.provider.ProviderRegistry
import app.api.download.ActivityStack
import co.evterix.app.base.R
import co.evterix.app.widget.MyMaterialDialog
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.grouter.GActivityCenter

/**
 * 检查是否是游客，如果是游客则弹出登录提示框
 * 
 * @return true表示是游客，false表示已登录
 */
fun checkVisitorLogin(context: Context): Boolean {
    // Holds true for a guest. The dialog shows, and true is returned, only in that case.
    val logined = LoginUserHolder.isGuest()
    if (logined) {
        showLoginRequiredDialog(context) {
            openLoginPage(context)
        }
    }
    return logined
}

/**
 * 检查是否是游客，如果是游客则弹出登录提示框
 * 
 * @param onPositive 点击确定按钮的回调
 * @return true表示是游客，false表示已登录
 */
fun checkVisitorLoginWithCallback(context: Context, onPositive: (MaterialDialog) -> Unit): Boolean {
    val logined = LoginUserHolder.isGuest()
    if (logined) {
        showLoginRequiredDialog(context, onPositive)
    }
    return logined
}

/**
 * 打开登录页面
 */
fun openLoginPage(context: Context) {
    // With an Activity, login goes through the provider app's dialog, and nothing happens if
    // getApp returns null. Otherwise the login page starts and every stacked activity is finished.
    if (context is Activity) {
        val app = ProviderRegistry.getApp()
        app?.showDialog(context)
    } else {
        GActivityCenter.RegisterLoginActivity().avideHack(1).start(context)
        ActivityStack.getInstance().finishAll()
    }
}

/**
 * 显示需要登录的提示弹窗
 */
fun showLoginRequiredDialog(context: Context, onPositive: (MaterialDialog) -> Unit) {
    // With autoDismiss(false), buttons don't close the dialog themselves, so each handler cancels
    // it. The positive one cancels before calling onPositive.
    MyMaterialDialog.Builder(context).title(R.string.tips).content("此操作需要登录后才可以使用")
        .positiveText("去登录").autoDismiss(false).negativeText("继续浏览")
        .onPositive(object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                dialog.cancel()
                onPositive(dialog)
            }
        })
        .onNegative { dialog, _ -> dialog.cancel() }
        .show()
}
