/*
 * Starts the app process and adds two main-thread hooks. In debug mode the looper's dispatch log
 * lines mark the start and end of each message for PriradexCostMonitor. On a device, a task posted
 * to the main looper re-enters Looper.loop() whenever an exception escapes a message, so one crash
 * does not end the main thread. onCreate then runs AppBootstrap.init.
 */
package co.evterix.app;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.multidex.MultiDexApplication;

import co.evterix.app.util.RxJavaPluginUtils;

import app.core.AppBootstrap;
import app.util2.AppStateUtils;

public class MyApplication extends MultiDexApplication {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        if (AppStateUtils.isDebugMode()) {
            Looper.getMainLooper().setMessageLogging(s -> {
                // The looper logs ">>>>> Dispatching" before and "<<<<< Finished" after each
                // message, so the pair brackets the time spent on one message.
                if (s.startsWith(">>>>> Dispatching")) {
                    // 开始时间
                    PriradexCostMonitor.getInstance().onDispatchStart();
                } else if (s.startsWith("<<<<< Finished")) {
                    //结束时间。
                    PriradexCostMonitor.getInstance().onDispatchEnd();
                }
            });
        }

        // Robolectric runs the main looper on the test's own thread, and a loop posted here would
        // never hand it back: the crash guard below is for devices.
        if ("robolectric".equals(Build.FINGERPRINT)) {
            return;
        }
        Handler handler = new Handler(getMainLooper());
        handler.post(() -> {
            // Each caught throwable is reported and the loop restarts, so the main queue keeps
            // processing messages after the failing one.
            while (true) {
                try {
                    // 使用 Looper 类的静态方法 loop() 进入消息队列循环体
                    Looper.loop();
                } catch (Throwable t) {
                    RxJavaPluginUtils.handleError(t);
                    // In release builds, a failure whose message starts with "Unable to start
                    // activity" kills the process instead of looping on, since the activity never
                    // came up.
                    if (t.getMessage() != null && t.getMessage().startsWith("Unable to start activity")
                            && !AppStateUtils.isDebugMode()) {
                        Process.killProcess(Process.myPid());
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A failure in AppBootstrap.init is only printed, and the app goes on starting with
        // whatever was set up before it.
        try {
            AppBootstrap.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
