package common.module.app.net.api.debug;

import app.util2.ServerConfig;

/**
 * The debug mode of the developer settings (`DevMode.debug`), switched off again when the lab
 * screen leaves super mode; the caller saves the settings.
 */
public class DebugModeHelper {

    public static void reset() {
        ServerConfig.getConfig().setDebug(false);
    }
}
