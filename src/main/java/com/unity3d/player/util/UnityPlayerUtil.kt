/*
 * Forwards route, playback, camera and period-node commands from Android to named Unity objects
 * through UnityPlayer.UnitySendMessage. Every value is passed as a string: numbers via toString,
 * and beans or JSON objects via the shared Gson. Alongside these are helpers that count route
 * parts, check for native libraries in the private libs directory, pull pause indices out of JSON
 * and find the current process name. The sender functions keep no state, and each call sends one
 * message.
 */
@file:JvmName("UnityPlayerUtil")

package com.unity3d.player.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils
import com.google.gson.JsonObject
import com.unity3d.player.UnityPlayer
import com.unity3d.player.bean.EmojiInfo
import com.unity3d.player.bean.PeriodNode
import app.core.common.util.gson.GsonProvider
import org.json.JSONArray

/**
 * 初始化
 *
 * @param path : 展示的路径数据
 */
fun initMap(path: String) {
    UnityPlayer.UnitySendMessage("Routes", "DrawRoute", path)
}

/**
 * 初始化虚拟路径
 *
 * @param path : 虚拟路径的数据
 */
fun initVirtualMap(path: String) {
    UnityPlayer.UnitySendMessage("Routes", "DrawVirtualRoute", path)
}


/**
 * 更新速度
 *
 */
fun updateSpeed(speed: Float) {
    UnityPlayer.UnitySendMessage("Routes", "UpdateSpeed", speed.toString())
}

/**
 * 开始播放
 *
 */
fun startPlay() {
    UnityPlayer.UnitySendMessage("UIActionManager", "PlayPath", "")
}

/**
 * 停止播放
 *
 */
fun stopPaly() {
    UnityPlayer.UnitySendMessage("UIActionManager", "StopPlay", "")
}

/**
 * 暂停播放
 *
 */
fun pausePlay() {
    UnityPlayer.UnitySendMessage("UIActionManager", "Pause", "")
}

/**
 * 继续
 *
 */
fun resumePlay() {
    UnityPlayer.UnitySendMessage("UIActionManager", "Resume", "")
}

/**
 * 恢复视角
 *
 */
fun recoverCamera() {
    UnityPlayer.UnitySendMessage("Routes", "RecoverCamera", "")
}

/**
 * 设置位移灵敏度
 *
 * @param value 灵敏度
 */
fun setMoveSensitivity(value: Float) {
    UnityPlayer.UnitySendMessage(
        "MainCamera",
        "SetMoveSensitivity",
        value.toString()
    )
}

/**
 * 设置缩放灵敏度
 *
 * @param value 灵敏度
 */
fun setScaleSensitivity(value: Float) {
    UnityPlayer.UnitySendMessage(
        "MainCamera",
        "SetScaleSensitivity",
        value.toString()
    )
}

fun addPeriodNode(emojiInfo: EmojiInfo) {
    UnityPlayer.UnitySendMessage(
        "Routes",
        "AddPeriodNode",
        GsonProvider.getGson().toJson(emojiInfo)
    )
}

fun addPeriodNodeInSelectoPosition(periodNode: PeriodNode) {
    UnityPlayer.UnitySendMessage(
        "Selector",
        "AddPeriodNodeInSelectoPosition",
        GsonProvider.getGson().toJson(periodNode)
    )
}

fun removePeriodNode(nodeIndex: String) {
    UnityPlayer.UnitySendMessage("Routes", "RemovePeriodNode", nodeIndex)
}

fun editPeriodNode(emojiInfo: EmojiInfo) {
    val jsonObject = JsonObject()
    // Only the index, emoji URL and title are sent, with the index under the key nodeIndex.
    // editPeriodNodeWithWaypointIndex sends the whole EmojiInfo to the same Unity method instead.
    jsonObject.addProperty("nodeIndex", emojiInfo.index)
    jsonObject.addProperty("emojiURL", emojiInfo.emojiURL)
    jsonObject.addProperty("title", emojiInfo.title)
    UnityPlayer.UnitySendMessage(
        "Routes",
        "EditPeriodNodeWithWaypointIndex",
        GsonProvider.getGson().toJson(jsonObject)
    )
}

fun moveSelectorTo(index: Int) {
    UnityPlayer.UnitySendMessage("Selector", "MoveSelectorTo", index.toString())
}

fun removePeriodNodeByWaypointIndex(waypointIndex: Int) {
    UnityPlayer.UnitySendMessage(
        "Routes",
        "RemovePeriodNodeByWaypointIndex",
        waypointIndex.toString()
    )
}

fun editPeriodNodeWithWaypointIndex(emojiInfo: EmojiInfo) {
    UnityPlayer.UnitySendMessage(
        "Routes",
        "EditPeriodNodeWithWaypointIndex",
        GsonProvider.getGson().toJson(emojiInfo)
    )
}

fun String?.getSize(): Int {
    // Counts dash-separated parts: "a-b-c" gives 3, a blank string gives 1 because split returns
    // one empty part, and null gives 0.
    return this?.split("-")?.size ?: 0
}

fun String?.getVirtualSize(): Int {
    // Null gives 0. Otherwise the string must parse as a JSON array, so "[1,2]" gives 2 and
    // malformed text throws JSONException.
    return this?.let { JSONArray(it).length() } ?: 0
}

fun getSoFileName(): List<String> {
    val soList = mutableListOf<String>()
    soList.add("libarcore_camera_utility.so")
    soList.add("libarcore_unity_api.so")
    soList.add("libmain.so")
    soList.add("libmonobdwgc-2.0.so")
    soList.add("libMonoPosixHelper.so")
    soList.add("libsqlite3.so")
    soList.add("libunity.so")
    return soList
}

fun isLoadSoFile(context: Context, fileNameList: List<String>): Boolean {
    val dir = context.getDir("libs", Context.MODE_PRIVATE)
    val files = dir.listFiles()
    return if (files != null && files.isNotEmpty()) {
        val list = mutableListOf<String>()
        files.forEach {
            list.add(it.name)
        }
        // Every requested name must be present, and the first missing one returns false. An empty
        // request list with a non-empty directory gives true.
        fileNameList.forEach { soFile ->
            if (!list.contains(soFile)) {
                return false
            }
        }
        true
    } else {
        false
    }
}

fun getPauseIndex(pauseStr: String) = try {
    val jsonArray = JSONArray(pauseStr)
    val list = mutableListOf<Int>()
    for (i in 0 until jsonArray.length()) {
        val pausePointinfo = jsonArray.getJSONArray(i)
        // Each element must itself be an array whose first item is the index. Entries with an
        // empty first item are skipped and quotes are stripped, so [["3",1],["",2]] gives "[3]".
        if (!TextUtils.isEmpty(pausePointinfo.get(0).toString())) {
            list.add(pausePointinfo.get(0).toString().replace("\"", "").toInt())
        }
    }
    // Uses the list's toString form, e.g. "[3, 5]", and any parse or number error makes the whole
    // result "[]".
    list.toString()
} catch (e: Exception) {
    "[]"
}

fun getProcessName(cxt: Context): String? {
    val pid = Process.myPid()
    val mActivityManager = cxt.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningAppProcesses = mActivityManager.runningAppProcesses
    if (runningAppProcesses != null) {
        for (appProcess in runningAppProcesses) {
            // Matches the current pid among the running processes, and returns null when that list
            // is null or has no match.
            if (appProcess.pid == pid) {
                return appProcess.processName
            }
        }
    }
    return null
}
