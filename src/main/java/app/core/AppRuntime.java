package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.api.download.ActivityStack;
import app.im.RongCloudManager;
import app.push.PushHelper;
import app.util2.AppConfig;
import app.util2.AppContext;

/**
 * What the running app offers its screens: the main thread, and the work that waits on the
 * user's consent or permissions.
 */
public class AppRuntime {
    private static final AppRuntime INSTANCE = new AppRuntime();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AppRuntime getInstance() {
        return INSTANCE;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void finishAllActivities() {
        ActivityStack.getInstance().finishAll();
    }

    // The SDKs that wait on a function's consent (map location, Qiyu customer service, the share
    // and login SDKs) are outside code stood in by stubs/, which need no start here.
    public void initLocation() {
    }

    /**
     * Umeng push and Rong IM wait on the messages consent: push's pre-init, then (main process)
     * its init and the IM's, which registers the conversation screens that a chat opens.
     */
    public void initMessaging() {
        Context context = AppContext.getContext();
        boolean mainProcess = PushHelper.isMainProcess(context);
        PushHelper.preInit(context, mainProcess);
        if (mainProcess) {
            PushHelper.init(context, true);
            RongCloudManager.initRongIM(context);
        }
    }

    public void initCustomerService() {
    }

    public void initThirdPartySdks() {
    }

    public void initCommon() {
    }

    /** The camera's photos go to the image folder, made once the camera is granted. */
    public void onCameraGranted() {
        AppConfig.getImageDir();
    }

    /** Makes the app's picture folders once the storage permission is granted. */
    public void prepareStorage() {
        AppConfig.getImageDir();
        AppConfig.getPicturesDir();
        AppConfig.getImageCacheDir();
    }
}
