/*
 * Declares opening the middleware from an Activity; KEY is the key
 * ProviderRegistry.getMiddleware() looks it up by.
 */
package app.middleware.provider;

import android.app.Activity;

import app.run.status.RunController;

public interface MiddlewareService {
    String KEY = "middleware";

    void openMiddleware(Activity activity);

    RunController getSafeUi();
}
