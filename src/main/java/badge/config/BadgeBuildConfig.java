/*
 * Fixed build constants for the badge module: application id, release type, debug off.
 */
package badge.config;

public final class BadgeBuildConfig {
  public static final String applicationId = "co.evterix.badge";

  public static final String buildType = "release";

  public static final boolean isDebug = false;
}
