package app.module.main.util;

import app.util2.AppConfig;

/**
 * The app's data folder, one of the folders whose size the common-function screen counts and clears
 * (the folder's name, "data", is read from the method's name: no file names it).
 */
public class DirHelper {

    public static String getDataDirPath() {
        return AppConfig.getDirPath("data");
    }
}
