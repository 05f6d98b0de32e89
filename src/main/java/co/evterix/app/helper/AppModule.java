package co.evterix.app.helper;

import android.app.Application;

import app.util2.AppContext;

/**
 * Holds the Application for the helpers that need a context before any screen exists
 * (CacheManagerImpl); the start makes it once.
 */
public class AppModule {
    private static Application application;

    public AppModule(Application application) {
        AppModule.application = application;
        // The rest of the code (settings, storage, the run's record) reads the context there.
        AppContext.set(application);
    }

    public static Application getApplication() {
        return application;
    }
}
