package app.core;

import android.app.Application;
import android.content.Context;

import com.meituan.android.walle.WalleChannelReader;

import org.greenrobot.eventbus.EventBus;

import app.agreement.FunctionAgreement;
import app.api.download.ActivityStack;
import app.net.http.HttpConfig;
import app.util2.AppConfig;
import app.util2.AppContext;
import app.util2.FileLogger;
import app.util2.ImageLoader;
import app.util2.ServerConfig;
import co.evterix.app.BuildConfig;
import co.evterix.app.record.utils.LogUtils;
import running.service.RunRecordFacade;

/**
 * Starts the app: called once from the Application's onCreate, it sets up the settings, the log
 * file, the database, the HTTP layer, the image loader (Fresco), the event bus, the activity stack and the run record facade, in that order;
 * then what the user's kept consent waits on.
 */
public class AppBootstrap {
    private static AppBootstrap instance;

    private final Application application;
    private String channel;

    private AppBootstrap(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        instance = new AppBootstrap(application);
        AppContext.set(application);
        instance.channel = WalleChannelReader.getChannel(application);
        ServerConfig.getDevMode();
        // The log file that the settings' log upload sends (LogUploader); the record module's lines go into it.
        FileLogger.initLogFile(AppConfig.getDirPath("log") + "log.txt", FileLogger.DEFAULT_MAX_FILE_SIZE);
        LogUtils.setOnLogPrintlnListener(FileLogger.getInstance()::println, 10);
        AppStorage.reopenDatabases();
        HttpConfig.openHttps = ServerConfig.getInstance().isOpenHttps();
        HttpConfig.getInstance(application);
        ImageLoader.init();
        try {
            EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false)
                    .installDefaultEventBus();
        } catch (Exception alreadyInstalled) {
            // a second start in one process keeps the first bus
        }
        application.registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        RunRecordFacade.init(application);
        // Consent kept from before this launch starts what the consent itself started.
        if (FunctionAgreement.isAgreed()) {
            instance.initAllSdks();
        } else if (FunctionAgreement.isAnyFunctionEnabled("func_messages")) {
            AppRuntime.getInstance().initMessaging();
        }
    }

    /** Once the privacy agreement is accepted: every service that waits on consent. */
    public void initAllSdks() {
        AppRuntime runtime = AppRuntime.getInstance();
        runtime.initLocation();
        runtime.initMessaging();
        runtime.initCustomerService();
        runtime.initThirdPartySdks();
        runtime.initCommon();
    }

    /** Once the login page's box is ticked ("func_other"): the services that function needs. */
    public void initFunctionSdks() {
        AppRuntime runtime = AppRuntime.getInstance();
        runtime.initLocation();
        runtime.initThirdPartySdks();
        runtime.initCommon();
    }

    public static AppBootstrap getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return instance.application;
    }

    public static Context getContext() {
        return instance.application;
    }

    /** The app's component that a screen's component is built from (the running screen's): the bootstrap. */
    public AppBootstrap buildConfig() {
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public String getAlphaName() {
        return application.getApplicationInfo().loadLabel(application.getPackageManager()).toString();
    }

    public boolean isDebugBuild() {
        return "debug".equals(BuildConfig.BUILD_TYPE);
    }

    public boolean isBetaBuild() {
        return "beta".equals(BuildConfig.BUILD_TYPE);
    }
}
