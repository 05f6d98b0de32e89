/*
 * Hosts the Flutter UI and wires native code into it: once the engine exists it registers plugins,
 * the method channels and the map platform views. Deep links reach Flutter three ways: the
 * launching intent's URL goes to the common channel, later intents push a route directly, and a
 * pending JUMP_URL is pushed on resume. Pause and resume are mirrored to Umeng analytics.
 */
package com.example.imin

import android.content.Intent
import android.os.Bundle

import com.example.imin.channel.CommonChannel
import com.example.imin.channel.FlutterMixPayChannel
import com.example.imin.channel.PushChannel
import com.example.imin.channel.SportRecordChannel
import com.example.imin.plugins.ufile.Ufile
import com.example.imin.record.LocationMapViewFactory
import com.example.imin.record.RecordMapViewFactory
import com.example.imin.record.RideMapViewFactory
import com.example.imin.record.RouteMapViewFactory
import com.example.umeng_sdk.UmengSdkPlugin
import com.imin.sport.R
import com.umeng.analytics.MobclickAgent

import io.flutter.embedding.android.DrawableSplashScreen
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.SplashScreen
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity : FlutterActivity() {

    /**
     * Each channel is built with this activity when the activity object is constructed, so it
     * already exists when onCreate hands it the launch URL.
     */
    private val commonChannel: CommonChannel = CommonChannel(this)
    private val sportRecordChannel: SportRecordChannel = SportRecordChannel(this)
    private val pushChannel: PushChannel = PushChannel(this)
    private val mixPayChannel: FlutterMixPayChannel = FlutterMixPayChannel(this)

    companion object {
        // A route waiting to be opened: onResume pushes it once and then clears it, so null means
        // nothing is pending.
        var JUMP_URL: String? = null
    }

    override fun provideSplashScreen(): SplashScreen {
        // 使用默认的启动屏
        val drawable = getResources().getDrawable(R.drawable.launch_background)
        return DrawableSplashScreen(drawable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val intent = getIntent()
        val url = intent.getDataString()
        // The URL is passed on before super.onCreate, which is where FlutterActivity sets up the
        // engine and calls configureFlutterEngine, so the common channel holds it before it is
        // registered.
        if (url != null) {
            commonChannel.setLaunchUrl(url)
        }
        super.onCreate(savedInstanceState)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // 注册插件
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        // 注册UFile云存储插件
        Ufile.registerUFile(flutterEngine, this)
        // 注册友盟统计插件
        UmengSdkPlugin.setContext(this)

        // 注册MethodChannel
        commonChannel.registerWith(flutterEngine)
        sportRecordChannel.registerWith(flutterEngine)
        pushChannel.registerWith(flutterEngine)
        mixPayChannel.registerWith(flutterEngine)
        // 注册地图platformView
        LocationMapViewFactory.register(flutterEngine)      // 定位地图
        RideMapViewFactory.register(flutterEngine)          // 骑行地图
        RecordMapViewFactory.register(flutterEngine)        // 记录详情地图
        RouteMapViewFactory.register(flutterEngine)         // 路线
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val url = intent.getDataString()
        if (url != null) {
            // If no engine is attached, the null-aware calls skip the push and the link is not
            // replayed later.
            getFlutterEngine()?.navigationChannel?.pushRoute(intent.getDataString()!!);
        }
    }

    override fun onPause() {
        super.onPause()
        // Umeng session tracking relies on onPause and onResume being reported in pairs for the
        // same activity.
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        if (JUMP_URL != null) {
            getFlutterEngine()?.navigationChannel?.pushRoute(JUMP_URL!!);
            JUMP_URL = null
        }
    }

}
