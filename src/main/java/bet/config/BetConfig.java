/*
 * Compile-time constants for the build type, a debug flag and a package name.
 */
package bet.config;

public final class BetConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String BET_PACKAGE = "co.evterix.bet";
}
