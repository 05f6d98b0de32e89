package app.middleware.cache;

import base.core.app.olmarathon.local.cache.ClassCache;

/**
 * What the home tabs keep on the phone for the signed-in user (the online marathons joined);
 * cleared when the user signs out.
 */
public class AppMiddlewareCache {
    private static final AppMiddlewareCache INSTANCE = new AppMiddlewareCache();

    public static AppMiddlewareCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
        new ClassCache().cacheMarathons(null);
    }
}
