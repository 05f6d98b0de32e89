package app.util2;

/**
 * Switches that follow the server setting (ServerConfig): the test server and the beta (preview)
 * server are the environments other than release.
 */
public class FeatureChecker {

    public static boolean isTestServer() {
        return ServerConfig.getDevMode().isTestServer();
    }

    public static boolean isTestEnvironment() {
        return isTestServer();
    }

    public static boolean isPreviewEnv() {
        return isTestServer() || ServerConfig.getDevMode().isBetaenvServer();
    }

    public static boolean isWechatMiniEnabled() {
        return isPreviewEnv();
    }

    /**
     * Titles show in red on the test server, so its screens are told apart from release ones.
     */
    public static boolean isRedTitleEnabled() {
        return isTestEnvironment();
    }
}
