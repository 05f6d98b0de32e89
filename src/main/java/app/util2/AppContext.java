package app.util2;

import android.content.Context;

/**
 * Holds the application context, set once by the bootstrap before anything else runs.
 */
public class AppContext {
    private static Context context;

    public static void set(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static Context getInstance() {
        return context;
    }
}
