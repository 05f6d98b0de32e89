package co.evterix.app.helper;

import android.app.Application;

/**
 * Holds the Application for the helpers that need a context before any screen exists
 * (CacheManagerImpl); the start makes it once.
 */
public class AppModule {
    private static Application application;

    public AppModule(Application application) {
        AppModule.application = application;
    }

    public static Application getApplication() {
        return application;
    }
}
