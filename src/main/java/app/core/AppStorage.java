package app.core;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;

import app.util2.AppContext;

/**
 * The app's databases: opened by the bootstrap, opened again after a login or logout, and wiped
 * when the server changes.
 */
public class AppStorage {

    public static void reopenDatabases() {
        FlowManager.init(AppContext.getContext());
    }

    /** Deletes every database file of the app; reopenDatabases makes them anew. */
    public static void resetDatabases() {
        Context context = AppContext.getContext();
        for (String name : context.databaseList()) {
            context.deleteDatabase(name);
        }
    }
}
