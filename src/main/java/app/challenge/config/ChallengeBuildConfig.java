package app.challenge.config;

/**
 * Generated class from build configuration.
 */
public final class ChallengeBuildConfig {
    /**
     * Build type.
     */
    public static final boolean DEBUG = false;
    /**
     * Application ID in build.
     */
    public static final String APPLICATION_ID = "co.evterix.challenge";
    /**
     * Build type.
     */
    public static final java.lang.String BUILD_TYPE = "release";
}
