/*
 * Sets up process-wide state at app start: it keeps the application context in a static field,
 * loads a native library, initialises preferences and Umeng pre-configuration, then cloud storage,
 * Mapbox, the app module, file logging and the record manager. The static helpers read mContext,
 * so onCreate must assign it before calling them.
 */
package com.example.imin

import android.app.Application
import android.content.Context

import co.evterix.app.helper.AppModule
import co.evterix.app.helper.CacheManagerImpl
import co.evterix.app.record.utils.LogUtils
import co.evterix.app.record.utils.Logger

import com.example.imin.plugins.ufile.Ufile
import com.example.imin.record.RecordManagerHandler
import com.example.imin.utils.PushHelper
import com.example.imin.utils.SPUtil
import com.imin.sport.R
import com.mapbox.mapboxsdk.Mapbox
import com.umeng.commonsdk.UMConfigure

import io.flutter.app.FlutterApplication

class MyApplication : FlutterApplication() {
    companion object {
        var mContext: Context? = null
        /**
         * Throws a NullPointerException if read before onCreate has assigned mContext.
         */
        val context: Context
            get() = mContext!!


        private fun initMapBox() {
            Mapbox.getInstance(mContext!!, mContext!!.getString(R.string.mapbox_access_token))
        }

        /**
         * 初始化日志工具
         */
        private fun initLogger() {
            val cacheManager = CacheManagerImpl.getInstance()
            val logFilePath = cacheManager.getExternalFileManager().getFileManager("log")
                    .getFileAbsolutePath("log.txt")
            // Log lines go to log.txt in the external "log" directory; 2 * 1024 * 1024 gives
            // 2,097,152 as the size argument.
            Logger.init(logFilePath, 2 * 1024 * 1024)
            // 使用 Android println
            LogUtils.asAndroidLog()
            // Every line printed through LogUtils is also passed to the file Logger with its
            // priority, tag, throwable and call-site element.
            LogUtils.setOnLogPrintlnListener(object : LogUtils.OnLogPrintlnListener {
                override fun println(priority: Int, tag: String?, msg: String?, tr: Throwable?, report: StackTraceElement?) {
                    Logger.getLogger()
                            .log(priority, tag, msg, tr, report)
                }
            }, 10)
        }

        private val TAG = MyApplication::class.java.name

        fun initApp(context: Context, debug: Boolean) {
            // 配置UFile云存储
            Ufile.configure()
            initMapBox()
            // Mapbox and AppModule take the static mContext, while the context parameter only
            // reaches RecordManagerHandler.
            AppModule(mContext as Application?)
            initLogger()

            RecordManagerHandler.init(context)
        }

        // 消息推送（在后台线程初始化）
        private fun initUMeng() {
            val agreed = SPUtil.get("agreed", false) as Boolean
            // Push starts only when the stored agreed flag is true and this is the main process,
            // on a new thread so the caller is not blocked.
            if (agreed && PushHelper.isMainProcess(mContext)) {
                Thread { PushHelper.init(mContext) }.start()
            }
        }

        init {
            System.loadLibrary("priradex")
        }
    }

    /**负责开始应用自定义的一系列操作 */
    override fun onCreate() {
        super.onCreate()
        mContext = this // 先进行赋值
        SPUtil.init(mContext)

        // 友盟预初始化
        UMConfigure.setLogEnabled(false)
        val debug = SPUtil.get("testService", false) as Boolean
        PushHelper.preInit(this, debug)

        initApp(this, false)
    }
}
