/*
 * Stores and reads per-function permission grants, and asks the user whether a function may use a
 * permission. Each function type gets its own store from PreferenceStore.of, and the permission
 * constants are its boolean keys, which read false until set. showFuncPermissionDialog writes the
 * same keys the is...Granted getters read, so its permissionType should be one of these constants.
 */
@file:JvmName("FuncPermissionHelper")

package co.evterix.base.privacy

import android.app.Activity
import app.util2.PreferenceStore
import co.evterix.base.widget.dialog.FuncPermissionDialog

/**
 * Each constant is both a preference key and a key for describePermissionType, so renaming one
 * changes both.
 */
const val PERMISSION_LOCATION = "_location"
const val PERMISSION_STEP = "_step"
const val PERMISSION_STORAGE = "_storage"
const val PERMISSION_CAMER = "_camera"
const val PERMISSION_AUDIO = "_audio"

/**
 * An unknown function type maps to an empty string, so the prompt still builds but names no
 * function.
 */
private fun describeFuncType(funcType: String) : String {
    return when(funcType) {
        "func_run" -> {
            "跑步功能"
        }
        "func_equipment" -> {
            "装备功能"
        }
        "func_daysign" -> {
            "日签功能"
        }
        "func_infoedit" -> {
            "个人信息编辑功能"
        }
        "func_feed" -> {
            "社区功能"
        }
        "func_photosave" -> {
            "图片保存功能"
        }
        "func_customer" -> {
            "客服功能"
        }
        "func_messages" -> {
            "好友私信功能"
        }
        "func_h5activity" -> {
            "H5活动功能"
        }
        "func_other" -> {
            "当前功能"
        }
        else -> {
            ""
        }
    }
}

private fun describePermissionType(permissionType: String) : String {
    return when(permissionType) {
        PERMISSION_LOCATION -> {
            "定位"
        }
        PERMISSION_STORAGE -> {
            "存储"
        }
        PERMISSION_STEP -> {
            "健身运动"
        }
        PERMISSION_CAMER -> {
            "相机"
        }
        PERMISSION_AUDIO -> {
            "麦克风"
        }
        else -> {
            ""
        }
    }
}

/**
 * Puts both labels into one fixed question; for example ("func_run", PERMISSION_CAMER) inserts the
 * run and camera labels, and two unknown types leave both slots empty.
 */
private fun buildPermissionMessage(funcType: String, permissionType: String) : String {
    val from = describeFuncType(funcType)
    val permission = describePermissionType(permissionType)
    return "同意${from}使用${permission}权限吗？"
}

// Grants are stored per function type, keyed by the permission suffix.
fun isLocationGranted(funcType: String?) = PreferenceStore.of(funcType).getBoolean(PERMISSION_LOCATION, false)
fun isStorageGranted(funcType: String?) = PreferenceStore.of(funcType).getBoolean(PERMISSION_STORAGE, false)
fun isStepGranted(funcType: String?) = PreferenceStore.of(funcType).getBoolean(PERMISSION_STEP, false)
fun isCameraGranted(funcType: String?) = PreferenceStore.of(funcType).getBoolean(PERMISSION_CAMER, false)
fun isAudioGranted(funcType: String?) = PreferenceStore.of(funcType).getBoolean(PERMISSION_AUDIO, false)

/**
 * Setters overwrite the stored flag, so passing false revokes an earlier grant.
 */
fun setLocationGranted(funcType: String, isGranted: Boolean) { PreferenceStore.of(funcType).putBoolean(PERMISSION_LOCATION, isGranted) }
fun setStorageGranted(funcType: String, isGranted: Boolean) { PreferenceStore.of(funcType).putBoolean(PERMISSION_STORAGE, isGranted) }
fun setStepGranted(funcType: String, isGranted: Boolean) { PreferenceStore.of(funcType).putBoolean(PERMISSION_STEP, isGranted) }
fun setCameraGranted(funcType: String, isGranted: Boolean) { PreferenceStore.of(funcType).putBoolean(PERMISSION_CAMER, isGranted) }
fun setAudioGranted(funcType: String, isGranted: Boolean) { PreferenceStore.of(funcType).putBoolean(PERMISSION_AUDIO, isGranted) }

fun Activity.showFuncPermissionDialog(funcType: String, permissionType: String, onNext: (isGranted: Boolean) -> Unit) {
    val message = buildPermissionMessage(funcType, permissionType)
    // The lambda runs only from the dialog's callback: it stores true under permissionType in the
    // funcType store before calling onNext(true), so a later isCameraGranted(funcType) returns
    // true when permissionType was PERMISSION_CAMER.
    FuncPermissionDialog(this, message) {
        PreferenceStore.of(funcType).putBoolean(permissionType, true)
        onNext(true)
    }.show()
}
