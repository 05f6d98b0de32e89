/*
 * Extension helpers for runtime permissions, plus small theme, JSON and list utilities. Every
 * permission function first checks the grant with RxPermissions. If the permission is missing and
 * a PreferenceStore flag records an earlier refusal, it shows a dialog that points to the app
 * settings. Otherwise it shows an explanation dialog, and that dialog's confirm callback starts
 * the system request. Results reach onNext on the main thread as 0 (already granted), 1 (granted
 * by this request) or -1 (refused); the combined camera-and-storage check is the only one that
 * reports a Boolean instead. The two run checks also keep per-flow attempt counters in the step
 * store, which space out the reminder dialogs.
 */
@file:JvmName("PriradexExtention")

package co.evterix.base.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.core.common.AccountConfig
import app.util2.PreferenceStore
import app.util2.ResourceUtils
import app.util2.SystemUtils
import app.core.common.util.gson.GsonProvider
import co.evterix.app.base.R
import co.evterix.app.bean.FindingModule
import co.evterix.base.privacy.setStepGranted
import co.evterix.base.widget.dialog.PermissionApplyDialog
import co.evterix.base.widget.dialog.PermissionDescDialog
import com.tbruyelle.rxpermissions.RxPermissions
import rx.android.schedulers.AndroidSchedulers

/**
 * Keys for boolean refusal flags in PreferenceStore: true means the last request was refused, so
 * the next call shows the settings dialog instead of the system prompt. The location key is read
 * and written by both the location check and the outdoor run check.
 */
private const val LOCATION_PERMISSION = "location"
private const val CAMERA_PERMISSION = "camera"
private const val STORAGE_PERMISSION = "storage"
private const val CALENDAR_PERMISSION = "calendar"
private const val RECORD_PERMISSION = "record"
/**
 * Set to true when activity recognition is refused in the indoor flow; once true, later indoor
 * calls stop requesting and go through the indoor_step counter instead.
 */
private const val INDOOR_ACTIVITY_RECOGNITION = "indoor_activity_recognition"
/**
 * Written as true only when activity recognition is refused during the outdoor run request.
 */
private const val OUTDOOR_ACTIVITY_RECOGNITION = "outdoor_activity_recognition"

/**
 * 检查并提示申请日历权限弹框
 */
fun Activity.checkAndShowCalendarPermissionDialog(onNext: (status: Int) -> Unit){
    // Both calendar permissions must already be granted for status 0; if either one is missing,
    // the whole flow runs.
    val permissions = arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)

    // Bound to this Activity; isGranted answers synchronously, and the request only starts from
    // the explanation dialog's callback.
    val rxPermissions = RxPermissions(this)

    val isGrantedWrite = rxPermissions.isGranted(permissions[0])
    val isGrantedRead = rxPermissions.isGranted(permissions[1])

    if (isGrantedWrite && isGrantedRead) {
        onNext.invoke(0)
    } else if (PreferenceStore.getInstance().getBoolean(CALENDAR_PERMISSION, false)) {
        // An earlier refusal means only the settings screen is offered, and onNext is not invoked
        // on this path, so the caller receives no status until a later call.
        PermissionApplyDialog(
            this,
            "星途运动需要您的日历权限才能为您提供服务呀，快去系统设置吧~",
            onPositiveClicked = {
                SystemUtils.openAppSettings(this)
            }
        ).show()
    } else {
        PermissionDescDialog.Builder(this)
            .setTitle("“${ResourceUtils.getString(R.string.app_name)}”想访问您的日历")
            .setMessage(
                """
                    用于训练计划同步日历。为实现上述功能，星途运动会在以下场景使用日历权限，若您拒绝，将影响上述功能的使用，但不会影响星途运动其他基本功能

                    日历权限涉及场景
                    1、广场-训练计划-计划制定-开始训练
                """.trimIndent()
            )
            .setCallback {
                // request emits a single Boolean that is true only when every permission in the
                // array is granted; results are observed on the main thread so callers can update
                // UI directly.
                rxPermissions.request(*permissions)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { granted ->
                                onNext(if (granted) 1 else -1)
                                // Stores !granted, so a grant clears the flag and a refusal sets
                                // it; for example, refusing now makes the next call go straight to
                                // the settings dialog.
                                PreferenceStore.getInstance()
                                    .putBoolean(CALENDAR_PERMISSION, !granted)
                    }
            }
            .show()
    }
}

/**
 * 检测并提示申请相机权限弹框
 */
fun Activity.checkShowCameraPermissionDialog(onNext: (status: Int) -> Unit) {
    val permission = Manifest.permission.CAMERA
    val rxPermissions = RxPermissions(this)

    val isGranted = rxPermissions.isGranted(permission)

    if (isGranted) {
        onNext.invoke(0)
    } else if (PreferenceStore.getInstance().getBoolean(CAMERA_PERMISSION, false)) {
        // Same settings route as the calendar check, but this branch also reports -1 right after
        // showing the dialog.
        PermissionApplyDialog(
            this,
            "星途运动需要您的相机权限才能为您提供服务呀，快去系统设置吧~",
            onPositiveClicked = {
                SystemUtils.openAppSettings(this)
            }
        ).show()
        // Refused before: only the settings can grant it now, so the caller hears a refusal.
        onNext.invoke(-1)

    } else {
        PermissionDescDialog.Builder(this)
            .setTitle("“${ResourceUtils.getString(R.string.app_name)}”想访问您的相机")
            .setMessage(
                """
                        用于跑步拍照、更换日签拍照、扫一扫、装备识别等。为实现上述功能，星途运动会在以下场景使用相机权限，若您拒绝，将影响上述功能的使用，但不会影响星途运动其他基本功能

                        相机权限涉及场景包括但不限于
                        1、首页-开始跑步-相机
                        2、首页-签到-日签-更换背景图-相机                       
                        3、广场-扫一扫                              
                        4、广场-鞋库-装备识别
                """.trimIndent()
            )
            .setCallback {
                // Single-permission request: true maps to 1 and false to -1, and the refusal flag
                // is overwritten with the opposite value on the following line.
                rxPermissions.request(permission)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { granted ->
                               onNext.invoke(if (granted) 1 else -1)
                                PreferenceStore.getInstance().putBoolean(CAMERA_PERMISSION, !granted)
                    }
            }
            .show()
    }
}

/**
 * 检测并提示申请相机和存储弹框
 */
fun Activity.checkShowCameraStoragePermissionDialog(onNext: (isGranted: Boolean) -> Unit) {
    // Camera and external-storage write are checked as a pair; success requires both.
    val permission = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    val rxPermissions = RxPermissions(this)

    val isGrantedCamera = rxPermissions.isGranted(permission[0])
    val isGrantedStorage = rxPermissions.isGranted(permission[1])

    if (isGrantedCamera && isGrantedStorage) {
        // Reports a Boolean rather than a status code, and keeps no refusal flag, so every call
        // without both grants shows the explanation dialog again.
        onNext(true)
    } else {
        PermissionDescDialog.Builder(this)
            .setTitle("“${ResourceUtils.getString(R.string.app_name)}”想访问您的相机和存储")
            .setMessage(
                """
                        用于动态轨迹录制。为实现上述功能，星途运动会在以下场景使用麦克风权限，若您拒绝，将影响上述功能的使用，但不会影响星途运动其他基本功能

                        麦克风权限涉及场景
                        1、
                        2、
                    """.trimIndent()
            )
            .setCallback {
                // granted is true only if both camera and storage end up granted.
                rxPermissions.request(*permission)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { granted ->
                        onNext(granted)
                    }
            }
            .show()
    }
}

/**
 * 检测并提示申请定位弹框
 */
fun Activity.checkShowLocationPermissionDialog(onNext: (status: Int) -> Unit) {
    // The requested set depends on API level: Q and above adds background location, P and above
    // adds the foreground-service permission as a raw string, and older versions ask for fine and
    // coarse location only. On API 28, for example, the array has three entries.
    val permission =
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                arrayOf(
                    "android.permission.FOREGROUND_SERVICE",
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                arrayOf(
                    "android.permission.FOREGROUND_SERVICE",
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            }

            else -> {
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            }
        }
    val rxPermissions = RxPermissions(this)

    // Only fine location decides status 0; the background and foreground-service entries are not
    // checked here.
    val isGrantedLocation = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    if (isGrantedLocation) {
        onNext.invoke(0)
    } else if (PreferenceStore.getInstance().getBoolean(LOCATION_PERMISSION, false)) {
        // Reports -1 before showing the settings dialog, so the caller can continue while the
        // dialog is open.
        onNext.invoke(-1)
        PermissionApplyDialog(
            this,
            "星途运动需要您的定位权限才能为您提供服务呀，快去系统设置吧~",
            onPositiveClicked = {
                SystemUtils.openAppSettings(this)
            }
        ).show()
    } else {
        PermissionDescDialog.Builder(this)
            .setTitle("“${ResourceUtils.getString(R.string.app_name)}”想访问您的定位")
            .setMessage(
                """
                用于跑步记录、附近跑步路线。为实现上述功能，星途运动会在以下场景使用定位权限，若您拒绝，将影响上述功能的使用，但不会影响星途运动其他基本功能 

                定位权限涉及场景 
                1、首页-跑步
                2、首页-跑步路线-路线列表
            """.trimIndent()
            )
            .setCallback {
                // requestEach emits one result per requested name, so this subscriber runs several
                // times. Filtering on fine location makes onNext fire once per request.
                rxPermissions.requestEach(*permission)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { permission ->
                            // 检测权限有返回时,需要根据权限通知界面
                            if (permission.name == Manifest.permission.ACCESS_FINE_LOCATION) {
                                if (permission.granted) {
                                    // No flag update is needed on grant, because this branch is
                                    // reached only when the location flag was false.
                                    onNext.invoke(1)
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // 用户拒绝
                                    onNext.invoke(-1)
                                    // Both a plain refusal and a permanent refusal set the same
                                    // flag, so either way the next call goes to the settings
                                    // dialog.
                                    PreferenceStore.getInstance()
                                        .putBoolean(LOCATION_PERMISSION, true)
                                } else {
                                    // 用户永久拒绝
                                    onNext.invoke(-1)
                                    PreferenceStore.getInstance()
                                        .putBoolean(LOCATION_PERMISSION, true)
                                }
                            }

                    }
            }
            .show()
    }

}

/**
 * 检测并提示申请麦克风权限
 */
fun Activity.checkShowRecordPermissionDialog(onNext: (status: Int) -> Unit) {
    val permission = Manifest.permission.RECORD_AUDIO
    val rxPermissions = RxPermissions(this)

    val isGranted = rxPermissions.isGranted(permission)

    if (isGranted) {
        // Status 0 means the microphone permission was already held, so no dialog is shown.
        onNext.invoke(0)
    } else if (PreferenceStore.getInstance().getBoolean(RECORD_PERMISSION, false)) {
        // As with the calendar check, this settings-route branch never calls onNext.
        PermissionApplyDialog(
            this,
            "星途运动需要您的麦克风权限才能为您提供服务呀，快去系统设置吧~",
            onPositiveClicked = {
                SystemUtils.openAppSettings(this)
            }
        ).show()
    } else {
        PermissionDescDialog.Builder(this)
            .setTitle("“${ResourceUtils.getString(R.string.app_name)}”想访问您的麦克风")
            .setMessage(
                """
                            用于语音聊天、动态轨迹录制。为实现上述功能，星途运动会在以下场景使用麦克风权限，若您拒绝，将影响上述功能的使用，但不会影响星途运动其他基本功能

                            麦克风权限涉及场景
                            1、个人中心-好友-私信-语音聊天
                            2、个人中心-联系客服-在线客服-语音聊天
                        """.trimIndent()
            )
            .setCallback {
                // Result maps to 1 or -1, and the record flag on the next lines stores the inverse
                // of granted.
                rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { granted ->
                            onNext.invoke(if (granted) 1 else -1)
                            PreferenceStore
                                .getInstance()
                                .putBoolean(RECORD_PERMISSION, !granted)
                    }
            }
            .show()
    }
}

/**
 * 室内跑权限申请
 */
fun Activity.checkShowRunInDoorPermissionDialog(onNext: (status: Int) -> Unit) {
    // The counter is read once at entry, defaulting to 1, and this value decides whether the
    // reminder dialog appears.
    val step = PreferenceStore.getStepStore().getInt("indoor_step", 1)
    // Activity recognition became a runtime permission in Android Q; on older versions the else
    // branch reports 0 without asking.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
        val permission = Manifest.permission.ACTIVITY_RECOGNITION
        val rxPermissions = RxPermissions(this@checkShowRunInDoorPermissionDialog)

        val isGranted =
            rxPermissions.isGranted(permission)

        if(isGranted){
            onNext.invoke(0)
        }else{
            // After an earlier refusal the system prompt is not repeated; each call instead
            // advances the indoor_step counter and only sometimes shows a reminder.
            if(PreferenceStore.getInstance().getBoolean(INDOOR_ACTIVITY_RECOGNITION, false)){
                // Trace from the first call after a refusal: step 1 gives -1 and the stored
                // counter becomes 2; step 2 gives -1 and it becomes 3; step 3 shows the dialog and
                // it becomes 4. The dialog appears again at step 5.
                if(step == 3 || step == 5){
                    // Cancel reports -1. The settings button opens app settings without calling
                    // onNext.
                    this@checkShowRunInDoorPermissionDialog.let { context ->
                        PermissionApplyDialog(
                            context = context,
                            msg = "健身运动权限是用于获取您跑步的步数记录，如您不同意授权，您的跑步数据记录里将可能缺少步数步频等数据",
                            onPositiveClicked = {
                                SystemUtils.openAppSettings(context)
                            },
                            onCancelClicked = {
                                onNext.invoke(-1)
                            }).show()
                    }
                }else{
                    onNext.invoke(-1)
                }
                // Increments on every call in the refused state, whether or not the dialog was
                // shown.
                PreferenceStore.getStepStore().putInt(
                    "indoor_step",
                    PreferenceStore.getStepStore().getInt("indoor_step", 1) + 1
                )
            }else{
                PermissionDescDialog.Builder(this@checkShowRunInDoorPermissionDialog)
                    .setTitle("“${ResourceUtils.getString(R.string.app_name)}”想访问您的健身运动")
                    .setMessage(
                        """
                    用于跑步功能获取跑步步数。附近跑步路线。为实现上述功能，星途运动会在以下场景使用定位权限，若您拒绝，将影响上述功能的使用，但不会影响星途运动其他基本功能。 

                    健康运动使用场景： 
                    1、首页-跑步-户外跑
                    1、首页-跑步-室内跑
                """.trimIndent()
                    )
                    .setCallback {
                        // A refusal sets the indoor flag. A grant leaves it untouched, which is
                        // enough because this branch runs only while the flag is false.
                        rxPermissions.request(permission)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { granted ->
                                if(granted){
                                    onNext.invoke(1)
                                }else{
                                    onNext.invoke(-1)

                                    PreferenceStore.getInstance().putBoolean(
                                        INDOOR_ACTIVITY_RECOGNITION,
                                        true
                                    )
                                }

                            }
                    }
                    .show()
            }
        }
    }else{
        onNext.invoke(0)
    }
}

/**
 * 室外跑权限申请
 */
fun Activity.checkShowRunOutDoorPermissionDialog(onNext: (status: Int) -> Unit) {
    // Outdoor counterpart of indoor_step, stored under its own key so the two reminder schedules
    // advance independently.
    val step = PreferenceStore.getStepStore().getInt("outdoor_step", 1)
    // On Q and above, activity recognition is requested in the same prompt as location; on P the
    // set matches the location check without background location, and older versions request fine
    // and coarse location only.
    val permission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                "android.permission.FOREGROUND_SERVICE",
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            arrayOf(
                "android.permission.FOREGROUND_SERVICE",
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }

    val rxPermissions = RxPermissions(this@checkShowRunOutDoorPermissionDialog)

    val isGrantedLocation =
        rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    // Below Q there is no activity-recognition permission to hold, so it counts as granted.
    val isGrantedActivity =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            rxPermissions.isGranted(Manifest.permission.ACTIVITY_RECOGNITION)
        } else {
            true
        }

    // Location alone decides whether the run can start. Missing activity recognition only triggers
    // an occasional reminder and still ends in status 0.
    if (isGrantedLocation) {
        if (isGrantedActivity) {
            onNext.invoke(0)
        } else {
            // Uses the same step 3 and 5 schedule as the indoor flow. Here cancel reports 0,
            // because location is already granted.
            if(step == 3 || step == 5){
                this@checkShowRunOutDoorPermissionDialog.let { context ->
                    PermissionApplyDialog(
                        context = context,
                        msg = "健身运动权限是用于获取您跑步的步数记录，如您不同意授权，您的跑步数据记录里将可能缺少步数步频等数据",
                        onPositiveClicked = {
                            SystemUtils.openAppSettings(context)
                        },
                        onCancelClicked = {
                            onNext.invoke(0)
                        }).show()
                }
            }else{
                onNext.invoke(0)
            }
            // Advances outdoor_step on every call where location is granted but activity
            // recognition is missing.
            PreferenceStore.getStepStore().putInt(
                "outdoor_step",
                PreferenceStore.getStepStore().getInt("outdoor_step", 1) + 1
            )

        }
    } else if (PreferenceStore.getInstance().getBoolean(LOCATION_PERMISSION, false)) {
        // Reports -1 before showing the settings dialog, the same order as the location check.
        onNext.invoke(-1)
        PermissionApplyDialog(
            this,
            "星途运动需要您的定位权限才能为您提供服务呀，快去系统设置吧~",
            onPositiveClicked = {
                SystemUtils.openAppSettings(this)
            }
        ).show()
    } else {
        PermissionDescDialog.Builder(this)
            .setTitle("“${ResourceUtils.getString(R.string.app_name)}”想访问您的定位和健康运动")
            .setMessage(
                """
                                用于跑步记录、社区附近跑友、附近跑步路线。为实现上述功能，星途运动会在以下场景使用定位权限，若您拒绝，将影响上述功能的使用，但不会影响星途运动其他基本功能 

                                定位权限涉及场景 
                                1、首页-跑步
                                2、首页-跑步路线-路线列表
                                3、社区-附近-跑友动态列表
                                健康运动使用场景：
                                用于跑步功能获取跑步步数。附近跑步路线。为实现上述功能，星途运动会在以下场景使用定位权限，若您拒绝，将影响上述功能的使用，但不会影响星途运动其他基本功能。
                                1、首页-跑步-户外跑
                                2、首页-跑步-室内跑
                            """.trimIndent()
            )
            .setCallback {
                // The combined granted value is ignored. Each permission is re-checked after the
                // prompt, so a partial grant, such as location without activity recognition, is
                // still handled.
                rxPermissions.request(*permission)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { granted ->

                        val grantedLocation =
                            rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

                        // On Q and above, a refused activity recognition sets the outdoor flag; a
                        // granted one marks the run step as granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val grantedActivity =
                                rxPermissions.isGranted(Manifest.permission.ACTIVITY_RECOGNITION)
                            if (!grantedActivity) {
                                PreferenceStore.getInstance().putBoolean(
                                    OUTDOOR_ACTIVITY_RECOGNITION,
                                    true
                                )
                            } else {
                                setStepGranted("func_run", true)
                            }
                        } else {
                            // Below Q the run step is marked granted right after the prompt,
                            // regardless of the location result.
                            setStepGranted("func_run", true)
                        }

                        // The status depends only on fine location: 1 when it is granted,
                        // otherwise -1 plus the shared location refusal flag.
                        if(grantedLocation){
                            onNext.invoke(1)
                        }else{
                            onNext.invoke(-1)

                            // 记录定位权限被拒绝
                            PreferenceStore.getInstance()
                                .putBoolean(LOCATION_PERMISSION, true)
                        }

                    }
            }
            .show()
    }
}

/**
 * 检测并提示申请存储权限
 */
fun Activity.checkShowStoragePermissionDialog(onNext: (status: Int) -> Unit) {
    // Storage check covering write access to external storage only.
    val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    val rxPermissions = RxPermissions(this)

    val isGranted = rxPermissions.isGranted(permission)

    if (isGranted) {
        onNext.invoke(0)
    } else if (PreferenceStore.getInstance().getBoolean(STORAGE_PERMISSION, false)) {
        // Reports -1 before showing the settings dialog.
        onNext.invoke(-1)
        PermissionApplyDialog(
            this,
            "星途运动需要您的存储权限才能为您提供服务呀，快去系统设置吧~",
            onPositiveClicked = {
                SystemUtils.openAppSettings(this)
            }
        ).show()
    } else {

        PermissionDescDialog.Builder(this)
            .setTitle("“${ResourceUtils.getString(R.string.app_name)}”想访问您的存储")
            .setMessage("""
                用于发布动态、私信图片消息、图片保存、日签更换背景图、跑步记录卡片保存、动态轨迹保存等。为实现上述功能，星途运动会在以下场景使用存储权限，若您拒绝，将影响上述功能的使用，但不会影响星途运动其他基本功能

                存储权限涉及场景包括但不限于
                1、首页-签到-日签-更换背景图
                2、首页-跑步记录-分享-更换背景图
                3、个人主页-联系客服-在线客服-人工客服-聊天
                4、首页-跑步记录-记录详情-动态轨迹
                5、个人主页--修改跑友圈封面
            """.trimIndent())
            .setCallback {
                rxPermissions.request(permission)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { granted ->
                        onNext.invoke(if(granted) 1 else -1)
                        // As elsewhere, storing !granted lets a later grant clear the refusal
                        // flag.
                        PreferenceStore.getInstance().putBoolean(STORAGE_PERMISSION, !granted)
                    }
            }.show()
    }
}

/**
 * 解析json字符串为对象
 *
 * @param json 需要解析的json字符串
 */
inline fun <reified T : Any> parseJson(json: String?): T? {
    // inline plus reified lets T's runtime class be passed to the parser, so callers write
    // parseJson<Foo>(text) without passing a class.
    return GsonProvider.getGson().fromJson(json, T::class.java)
}

/**
 * 获取表名列表
 */
fun getCacheTableNames(): Array<String> {
    // Names are returned in insertion order; entries without a suffix are shared by all accounts.
    var arrays = ArrayList<String>()
    arrays.add("agreement")
    arrays.add("AntiCheat")
    arrays.add("app_version_table")
    arrays.add("crewv25_helper")
    arrays.add("debug_300")
    arrays.add("feed_topic")
    arrays.add("global_config")
    arrays.add("lead")
    arrays.add("marathon0804")
    arrays.add("Record")
    arrays.add("SHARED_PREFERENCES_NEW")
    // Per-account names are built from the uid read at call time, so the result reflects the
    // account logged in when this runs; for a uid of 42, this entry is SHARED_PREFERENCES_NEW_42.
    arrays.add("SHARED_PREFERENCES_NEW_" + AccountConfig.getInstance().uid)
    arrays.add("SHARED_PREFERENCES_NEW_badges_" + AccountConfig.getInstance().uid)
    arrays.add("SHARED_PREFERENCES_NEW_bet_" + AccountConfig.getInstance().uid)
    arrays.add("SHARED_PREFERENCES_NEW_crewv25_helper_" + AccountConfig.getInstance().uid)
    arrays.add("SHARED_PREFERENCES_NEW_events_" + AccountConfig.getInstance().uid)
    arrays.add("SHARED_PREFERENCES_NEW_feed_guide_" + AccountConfig.getInstance().uid)
    arrays.add("SHARED_PREFERENCES_NEW_feed_newset_" + AccountConfig.getInstance().uid)
    arrays.add("SHARED_PREFERENCES_NEW_feed_recommend_user_" + AccountConfig.getInstance().uid)
    arrays.add("SHARED_PREFERENCES_NEW_match_live_" + AccountConfig.getInstance().uid)
    arrays.add("SHARED_PREFERENCES_NEW_outline_feed_" + AccountConfig.getInstance().uid)
    arrays.add("SHARED_PREFERENCES_NEW_public_feed_v2_" + AccountConfig.getInstance().uid)
    arrays.add("SHARED_PREFERENCES_NEW_real_name_" + AccountConfig.getInstance().uid)
    arrays.add("SHARED_PREFERENCES_NEW_screen_friends_" + AccountConfig.getInstance().uid)
    arrays.add("SHARED_PREFERENCES_NEW_setting_" + AccountConfig.getInstance().uid)
    arrays.add("SHARED_PREFERENCES_NEW_ShoeStarting_" + AccountConfig.getInstance().uid)
    arrays.add("SHARED_PREFERENCES_NEW_talk_" + AccountConfig.getInstance().uid)
    arrays.add("SHARED_PREFERENCES_NEW_userTrainPlan_" + AccountConfig.getInstance().uid)
    arrays.add("SHARED_PREFERENCES_NEW_video_setting_" + AccountConfig.getInstance().uid)
    arrays.add("tier_info")
    arrays.add("train")
    arrays.add("weather")

    return arrays.toTypedArray()
}

@ColorInt
fun Context.getAttrColor(attr: Int): Int {
    // Resolves a single attribute, so its value sits at index 0 of the typed array.
    var typedArray = theme.obtainStyledAttributes(intArrayOf(attr))
    // Falls back to 0, a fully transparent colour, when the attribute does not resolve to a
    // colour.
    val value = typedArray.getColor(0, 0)
    // Recycling returns the typed array to the framework pool, so it must come after the value is
    // read and before returning.
    typedArray.recycle()
    return value
}

fun Context.getAttrDrawable(attr: Int): Drawable {
    var typedArray = theme.obtainStyledAttributes(intArrayOf(attr))
    // An unresolved attribute yields an empty BitmapDrawable instead of null, so callers always
    // receive a Drawable.
    val drawable = typedArray.getDrawable(0) ?: BitmapDrawable()
    typedArray.recycle()
    return drawable
}

@DrawableRes
fun Context.getAttrDrawableRes(attr: Int): Int {
    var typedArray = theme.obtainStyledAttributes(intArrayOf(attr))
    // Falls back to bg_cardcell_circle when the attribute does not resolve to a resource id.
    val drawableRes = typedArray.getResourceId(0, R.drawable.bg_cardcell_circle)
    typedArray.recycle()
    return drawableRes
}

val FindingModule.describe: String
    get() {
        // The language type selects which localized field is returned: 1, 2 and 3 each map to
        // their own field, and any other value falls back to the first one.
        val type = SystemUtils.getLanguageTypeOrDefault()
        return when (type) {
            1 -> this.desc
            2 -> this.zhrDesc
            3 -> this.usDesc
            else -> this.desc
        }
    }

/**
 * Joins the ids with commas and no spaces: [12, 34] becomes "12,34", and an empty list gives an
 * empty string.
 */
fun List<Long>.getFidsStr(): String = this.joinToString(",")

val FindingModule.name: String
    get() {
        // Same language mapping as describe, applied to the name fields.
        val type = SystemUtils.getLanguageTypeOrDefault()
        return when (type) {
            1 -> this.findName
            2 -> this.zhrName
            3 -> this.usName
            else -> this.findName
        }
    }

fun List<Int>.getStr(): String = this.joinToString(",")

fun List<Int>.getUidsStr(): String = this.joinToString(",")


/**
 * Membership test based on equals and a linear scan, so a null elem matches a null entry.
 */
fun <T> Array<T>.inArray(elem: T): Boolean = this.contains(elem)


/**
 * For a Set this uses the set's own contains; for other Iterables it is a linear scan.
 */
fun <T> Iterable<T>.inCollection(elem: T): Boolean = this.contains(elem)


 fun printMainThreadStack() {
    val sb = java.lang.StringBuilder()
      val stack = Looper.getMainLooper().getThread().stackTrace
    var i = 0
    val len = stack.size
    while (i < len) {
      sb.append(stack[i].toString() + "\n")
      i++
    }
    val threadName = sb.toString()
}

fun Context.setDrawableColorFilter(resId: Int): Drawable {
    val drawable = resources.getDrawable(resId)
    // SRC_ATOP keeps the drawable's alpha and replaces its colour with the theme's TextPrimary, so
    // the icon follows the current theme's text colour.
    drawable.setColorFilter(getAttrColor(R.attr.TextPrimary), PorterDuff.Mode.SRC_ATOP)
    return drawable
}
