/*
 * Shows a screen of permission rows and sends the user to the matching system settings page for
 * each row, or to a maker-specific one. onCreate wires the click handlers and then runs the check
 * methods. These show or hide rows by API level and device maker, and relabel a row when its
 * permission is already granted. Screens opened with startActivityForResult return through
 * onActivityResult, which rechecks the matching row. After the overlay screen returns, it also
 * chains into the battery request and then into the background-settings flow. Most launch paths
 * catch failures and fall back to another target or to a toast.
 */
package com.example.imin.permission

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.example.imin.utils.PermissionsUtils
import co.evterix.app.widget.MyMaterialDialog
import co.evterix.app.record.utils.SystemUtils
import com.imin.sport.R
import com.jaeger.library.StatusBarUtil
import kotlinx.android.synthetic.main.activity_run_permission.*

open class PermissionActivity : AppCompatActivity() {
    // Request codes let onActivityResult tell which settings screen returned; onActivityResult
    // acts on REQUEST_FLOATING_WINDOW and REQUEST_BATTERY only.
    private val REQUEST_FLOATING_WINDOW = 1001
    private val REQUEST_BATTERY = 1002
    private val REQUEST_BACKGROUND = 1003

    companion object {
        /**
         * Shared text for the fallback toasts and for the dialogs' negative button.
         */
        val your_phone_is_not_supported = "暂不支持您的手机快速跳转"
        val cancel = "取消"

        fun launch(context: Context) {
            context.startActivity(Intent(context, PermissionActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before initView, because the synthetic view properties it
        // uses are looked up in this layout.
        setContentView(R.layout.activity_run_permission)

        initTitleView()
        initView()
    }

    private fun initTitleView() {
        // Tints the status bar with the backgroundColor resource; the last argument is the
        // library's alpha value, here 0.
        StatusBarUtil.setColor(
            this,
            ContextCompat.getColor(this, R.color.backgroundColor), 0
        )
    }

    private fun initView() {

        backImg.setOnClickListener {
            finish()
        }

        tv_permission_floating_window.setOnClickListener {
            onFloatingWindowClick()
        }
        tv_permission_battery.setOnClickListener {
            onBatteryClick()
        }
        tv_permission_miui.setOnClickListener {
            onMiuiClick()
        }
        tv_permission_vivo.setOnClickListener {
            onVivoClick()
        }
        tv_permission_location.setOnClickListener {
            onLocationClick()
        }
        tv_permission_background.setOnClickListener {
            onBackgroundClick()
        }

        // The checks run after the listeners are attached, because setOnClickListener makes a view
        // clickable again and would undo setClickable(false) on rows that are already granted. The
        // location and background rows have no check, so they keep the visibility set in the
        // layout.
        checkFloatingWindowPermission()
        checkBatteryPermission()
        checkMiuiPermission()
        checkVivoPermission()
    }

    // Opens an explicit activity in another package. If that package or activity is absent,
    // startActivity throws, and callers use that as the signal to try their next target.
    private fun goActivity(packageName: String, activityDir: String) {
        val intent = Intent()
        intent.component = ComponentName(packageName, activityDir)
        // Starts the target in its own task instead of on top of this activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    // Only explains the settings path in a dialog. Confirming opens this app's details page
    // through goDefaultSetting, and any launch error is dropped without a toast.
    fun onLocationClick() {
        MyMaterialDialog.Builder(this)
            .title("始终允许获取后台定位权限")
            .content("「IMIN由我」-「权限管理」-「定位」-「始终允许」")
            .onPositive { _, _ ->
                try {
                    goDefaultSetting()
                } catch (e: Exception) {
                }
            }
            .positiveText("去设置")
            .negativeText(cancel)
            .show()
    }

    // Takes the first SystemUtils maker check that returns true, so if two checks match, the
    // branch order decides the target. Some branches open a dialog and launch only on confirm;
    // others launch at once. Exceptions thrown directly inside this try, such as a failed launch,
    // show the unsupported toast. Exceptions inside dialog callbacks are handled in those
    // callbacks instead.
    fun onBackgroundClick() {
        try {
            if (SystemUtils.isHuawei()) {
                goHuaweiSetting()
            } else if (SystemUtils.isXiaomi()) {
                goXiaomiSetting()
            } else if (SystemUtils.isOPPO()) {
                goOPPOSetting()
            } else if (SystemUtils.isVIVO()) {
                goVIVOSetting()
            } else if (SystemUtils.isMeizu()) {
                goMeizuSetting()
            } else if (SystemUtils.isOnePlus()) {
                // This branch and the isGoogle one use the standard app-details page, not a
                // maker-specific screen.
                goDefaultSetting()
            } else if (SystemUtils.isSamsung()) {
                goSamsungSetting()
            } else if (SystemUtils.isLeTV()) {
                goLetvSetting()
            } else if (SystemUtils.isGoogle()) {
                goDefaultSetting()
            } else if (SystemUtils.isSmartisan()) {
                goSmartisanSetting()
            } else {
                Toast.makeText(this,
                    your_phone_is_not_supported,
                    Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, your_phone_is_not_supported, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    // Does nothing unless SystemUtils.isVIVO() is true. It tries a power-management activity
    // first, then the launch intent of a security-app package, and shows the toast only if both
    // throw.
    fun onVivoClick() {
        if (SystemUtils.isVIVO()) {
            try {
                goActivity(
                    "com.vivo.abe",
                    "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"
                )
            } catch (e: Exception) {
                try {
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity.
                    val intent = packageManager.getLaunchIntentForPackage("com.iqoo.secure")
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this,
                        your_phone_is_not_supported,
                        Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun onMiuiClick() {
        if (SystemUtils.isMIUI()) {
            // Runs only under the same conditions in which checkMiuiPermission shows this row:
            // MIUI at API 23 or higher. The extras pass this app's package name and a display
            // label to the target screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    val intent = Intent()
                    intent.component = ComponentName(
                        "com.miui.powerkeeper",
                        "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"
                    )
                    intent.putExtra("package_name", packageName)
                    intent.putExtra("package_label", "IMIN由我")
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this,
                        your_phone_is_not_supported,
                        Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }

            }
        }
    }

    fun onFloatingWindowClick() {
        // The overlay-permission screen is used from API 23 only. Below that the click does
        // nothing, and checkFloatingWindowPermission hides the row anyway.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.setData(Uri.parse("package:" + getPackageName()))
                // The result returns as REQUEST_FLOATING_WINDOW, and onActivityResult then
                // rechecks this row and moves on to the battery request.
                startActivityForResult(intent, REQUEST_FLOATING_WINDOW)

            } catch (e: Exception) {
                Toast.makeText(this,
                    your_phone_is_not_supported,
                    Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }
    }


    private fun checkFloatingWindowPermission() {
        // The row is hidden below API 23 and whenever SystemUtils.isXiaomi() is true, so the
        // overlay request is never offered there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || SystemUtils.isXiaomi()) {
            var ll_permission_floating_window: LinearLayout =
                findViewById(R.id.ll_permission_floating_window);
            ll_permission_floating_window.visibility = View.GONE
        } else {
            // A granted row is disabled and relabelled, not hidden. A later check call only ever
            // sets this granted state; it never restores the row's click state, background or
            // text.
            if (Settings.canDrawOverlays(this)) {
                tv_permission_floating_window.setClickable(false);
                tv_permission_floating_window.setBackground(null);
                tv_permission_floating_window.setText("已开启");
            }

            var ll_permission_floating_window: LinearLayout =
                findViewById(R.id.ll_permission_floating_window);
            ll_permission_floating_window.visibility = View.VISIBLE
        }
    }

    private
            fun checkBatteryPermission() {
        // Shows the row from API 23, where isIgnoringBatteryOptimizations is available, and marks
        // it done when this package is already exempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var ll_permission_battery: LinearLayout = findViewById(R.id.ll_permission_battery);
            ll_permission_battery.visibility = View.VISIBLE
            val packageName = packageName
            val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
            if (pm.isIgnoringBatteryOptimizations(packageName)) {
                tv_permission_battery.setClickable(false);
                tv_permission_battery.setBackground(null);
                tv_permission_battery.setText("已开启");
            }
        }

    }


    private fun checkMiuiPermission() {
        // The row is shown only when both the MIUI check and the API level pass; otherwise it
        // keeps its layout visibility.
        if (SystemUtils.isMIUI() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var ll_permission_miui: LinearLayout = findViewById(R.id.ll_permission_miui);
            ll_permission_miui.visibility = View.VISIBLE
        }
    }

    private fun checkVivoPermission() {
        if (SystemUtils.isVIVO()) {
            var ll_permission_vivo: LinearLayout = findViewById(R.id.ll_permission_vivo);
            ll_permission_vivo.visibility = View.VISIBLE
        }
    }


    // Asks in a dialog for manual management, then on confirm tries a startup-manager activity and
    // after that a boot-start activity.
    private fun goHuaweiSetting() {
        MyMaterialDialog.Builder(this)
            .title("非常重要！")
            .content("请关闭自动管理，必须改成「手动管理」，允许自启动和后台活动，否则无法正常记录！")
            .onPositive { _, _ ->
                try {
                    goActivity("com.huawei.systemmanager",
                        "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
                } catch (e: Exception) {
                    // If both Huawei activities are missing, the unsupported toast is shown to
                    // the user.
                    try {
                        goActivity("com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.bootstart.BootStartActivity")
                    } catch (e: Exception) {
                        Toast.makeText(this@PermissionActivity,
                            your_phone_is_not_supported,
                            Toast.LENGTH_SHORT).show()
                        e.printStackTrace()
                    }
                }
            }
            .positiveText("去设置")
            .negativeText(cancel)
            .show()

    }

    // Explains the setting in a dialog, then opens the standard app-details page; launch errors
    // are dropped without a toast.
    private fun goXiaomiSetting() {
        MyMaterialDialog.Builder(this)
            .title("非常重要！")
            .content("请「勾选IMIN由我」，允许IMIN由我自启动，否则无法正常记录！")
            .onPositive { _, _ ->
                try {
                    goDefaultSetting()
                } catch (e: Exception) {
                }
            }
            .positiveText("去设置")
            .negativeText(cancel)
            .show()

    }

    private fun goOPPOSetting() {
        // Tries four security-app packages in turn, moving on only when the previous launch
        // throws. If the last one also throws, the exception goes up to onBackgroundClick, which
        // shows the toast.
        try {
            val intent = packageManager.getLaunchIntentForPackage("com.coloros.phonemanager")
            startActivity(intent)
        } catch (e: Exception) {
            try {
                val intent = packageManager.getLaunchIntentForPackage("com.oppo.safe")
                startActivity(intent)
            } catch (e: Exception) {
                try {
                    val intent =
                        packageManager.getLaunchIntentForPackage("com.coloros.oppoguardelf")
                    startActivity(intent)
                } catch (e: Exception) {
                    val intent =
                        packageManager.getLaunchIntentForPackage("com.coloros.safecenter")
                    startActivity(intent)
                }

            }

        }

    }

    private fun goVIVOSetting() {
        // Has no fallback of its own; any exception from this launch reaches the catch in
        // onBackgroundClick.
        val intent = packageManager.getLaunchIntentForPackage("com.iqoo.secure")
        startActivity(intent)
    }

    private fun goMeizuSetting() {
        val intent = packageManager.getLaunchIntentForPackage("com.meizu.safe")
        startActivity(intent)
    }

    private fun goSamsungSetting() {
        // Tries the first package and, on any exception, the second. A failure on the second goes
        // up to the caller.
        try {
            val intent = packageManager.getLaunchIntentForPackage("com.samsung.android.sm_cn")
            startActivity(intent)
        } catch (e: Exception) {
            val intent = packageManager.getLaunchIntentForPackage("com.samsung.android.sm")
            startActivity(intent)
        }

    }

    private fun goLetvSetting() {
        // Opens one explicit autostart-manager activity; if it is absent, the exception goes up to
        // onBackgroundClick.
        goActivity("com.letv.android.letvsafe",
            "com.letv.android.letvsafe.AutobootManageActivity")
    }

    private fun goSmartisanSetting() {
        val intent = packageManager.getLaunchIntentForPackage("com.smartisanos.security")
        startActivity(intent)
    }

    // Opens the standard details page for this package. It is the shared target for several maker
    // branches, for the location dialog and for one dialog's confirm action. Its
    // REQUEST_BACKGROUND result arrives in onActivityResult but starts nothing there.
    private fun goDefaultSetting() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", packageName, null)
        startActivityForResult(intent, REQUEST_BACKGROUND)
    }

    // resultCode is not examined. Each check reads the current permission state directly, so a row
    // updates whatever the settings screen reports.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FLOATING_WINDOW) {
            checkFloatingWindowPermission()
            // Chains the overlay step into the battery step, which in turn starts the background
            // step. Granting the overlay therefore walks the user through all three screens in
            // order.
            onBatteryClick()
        }
        if (requestCode == REQUEST_BATTERY) {
            checkBatteryPermission()
        }
    }

    // Returns at once when PermissionsUtils.hasSettingsBatteryWhiteList reports the exemption,
    // which also skips the background step. Below API 23 nothing happens. Otherwise it starts the
    // exemption request and then the background step.
    fun onBatteryClick() {
        if (PermissionsUtils.hasSettingsBatteryWhiteList(this)) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            try {
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                intent.setData(Uri.parse("package:" + getPackageName()))
                startActivityForResult(intent, REQUEST_BATTERY)

            } catch (e: Exception) {
                Toast.makeText(this,
                    your_phone_is_not_supported,
                    Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }

            // Runs as soon as startActivityForResult returns, not when the result arrives, so the
            // background step starts even after the request threw and the toast was shown.
            onBackgroundClick()
        }
    }


}
