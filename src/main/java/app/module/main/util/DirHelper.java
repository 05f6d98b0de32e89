package app.module.main.util;

import app.util2.AppConfig;

/**
 * The app's data folder ("data" under the app's storage folder), which the settings count and
 * empty with the caches.
 */
public class DirHelper {

    public static String getDataDirPath() {
        return AppConfig.getDirPath("data");
    }
}
