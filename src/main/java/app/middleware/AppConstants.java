/*
 * Fixed release build values: the application id, the build type, and debugging turned off.
 */
package app.middleware;

/**
 * Build configuration constants.
 */
public final class AppConstants {
  public static final String APPLICATION_ID = "co.evterix.middleware";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
