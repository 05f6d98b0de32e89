package app.module.core.util;

import android.content.Context;

/**
 * The app's base data, loaded by the config and user refreshes (DataUpdateServiceV4). The first
 * commit holds no rule (endpoint or store) for that job, so nothing is loaded.
 */
public class BaseDataHelper {
    public static void load(Context context) {
    }
}
