/*
 * Starts a run for the user. checkStartRun first passes through the privacy check for "func_run".
 * Then startRunWithGuestCheck shows guests a notice guarded by the "srart_warn" flag. Every path
 * that reaches the run screen sets "start_run_guide" in the secondary store and records the same
 * analytics click. launchRunningActivity can also be called alone: it reopens a run already in
 * progress, or opens the start screen, asking indoor or outdoor first when preset mode is 1.
 */
@file:JvmName("StartRunHelper")

package co.evterix.app.helper

import android.app.Activity
import android.content.Context
import app.core.LoginUserHolder
import app.util2.PreferenceStore
import running.service.RunRecordFacade
import co.evterix.app.R
import co.evterix.app.handler.NotifyParams
import co.evterix.app.running.activity.RunningDataActivity
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.view.run.RunModelSelectDialog
import co.evterix.app.widget.MyMaterialDialog
import co.evterix.base.privacy.checkShowFuncPrivacyDialog
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.grouter.GActivityCenter
import com.grouter.GRouter

/**
 * 开始跑步的统一入口
 * 处理游客模式提示和启动逻辑
 */
fun checkStartRun(context: Activity) {
    // The guest check runs only from this lambda, and the Activity is passed on as a plain
    // Context.
    context.checkShowFuncPrivacyDialog("func_run", {
        startRunWithGuestCheck(context)
    })
}

/**
 * 开始跑步的内部实现，处理游客模式提示
 */
private fun startRunWithGuestCheck(context: Context) {
    // 游客模式判断
    if (LoginUserHolder.isGuest()) {
        // The notice shows while the flag is false. Either button sets it to true, and
        // cancelable(false) leaves the buttons as the only way out, so a guest sees it at most
        // once.
        if (!PreferenceStore.primary().getBoolean("srart_warn", false)) {
            MyMaterialDialog.Builder(context).title(R.string.tips)
                .content("您当前处于游客模式，跑步数据只保存在本地，如需更多跑步数据服务，请进行登录注册")
                .positiveText("去登录").autoDismiss(false).negativeText("先看看")
                .cancelable(false).onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        dialog.cancel()
                        PreferenceStore.primary().putBoolean("srart_warn", true)
                        // Choosing login does not start the run and does not set the guide flag or
                        // record the click.
                        GRouter.getInstance().startActivity(context, "priradex://login?avideHack=1")
                    }
                })
                .onNegative(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        dialog.cancel()
                        PreferenceStore.primary().putBoolean("srart_warn", true)
                        // Declining login goes on exactly like the non-notice branches below.
                        launchRunningActivity(context)

                        // 埋点
                        PreferenceStore.secondary().putBoolean("start_run_guide", true)
                        AnalyticsManager.appClick("跑步", "", "", 0, "")
                    }
                }).show()
        } else {
            launchRunningActivity(context)

            // 埋点
            PreferenceStore.secondary().putBoolean("start_run_guide", true)
            AnalyticsManager.appClick("跑步", "", "", 0, "")
        }
    } else {
        launchRunningActivity(context)

        // 埋点
        PreferenceStore.secondary().putBoolean("start_run_guide", true)
        AnalyticsManager.appClick("跑步", "", "", 0, "")
    }
}

/**
 * 启动跑步相关页面的具体逻辑
 */
fun launchRunningActivity(context: Context) {
    // A started record means a run is in progress, so its data screen is reopened instead of
    // starting again.
    if (RunRecordFacade.getInstance().isStarted) {
        RunningDataActivity.startRunningData(context, false)
    } else {
        val preParams = NotifyParams.getInstance()
        // Mode 1 asks the user to choose. Any other value opens the start screen with its default,
        // which only the indoor choice changes through isOutdoorRun(false).
        if (preParams.finalParamsOrDefault.PresetRunMode == 1) {
            RunModelSelectDialog(context, object : RunModelSelectDialog.Callback {
                override fun onOutdoorRun() {
                    GActivityCenter.StartRunningActivity().start(context)
                }

                override fun onIndoorRun() {
                    GActivityCenter.StartRunningActivity().isOutdoorRun(false).start(context)
                }
            }).show()
        } else {
            GActivityCenter.StartRunningActivity().start(context)
        }
    }
}
