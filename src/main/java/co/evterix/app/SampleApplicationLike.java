/*
 * Tinker application delegate whose attach step runs in a fixed order: install multidex on the
 * base context, hang a PatchStateListener on Bugly's Beta, then install Tinker through Beta. Its
 * create step then runs the app-wide initializer on the real Application.
 */
package co.evterix.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;

import common.base.core.AppInitializer;
import common.base.core.hotfix.listener.PatchStateListener;

public class SampleApplicationLike extends DefaultApplicationLike {
    public static final String TAG = "Tinker.SampleApplicationLike";

    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        // The superclass attach runs first. MultiDex.install comes before the patch listener and
        // Tinker setup so the later steps can load classes from secondary dex files. The listener
        // is assigned before installTinker so it is already in place when Tinker is installed.
        super.onBaseContextAttached(base);
        //安装多dex
        MultiDex.install(base);

        //添加监听器
        Beta.betaPatchListener = new PatchStateListener();

        //install tinker
        Beta.installTinker(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // Any exception from the initializer is printed and swallowed, so a failing init does
            // not stop the application from being created.
            AppInitializer.init(getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // Forwards to the wrapped Application, because the delegate itself is not an Application.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

}
