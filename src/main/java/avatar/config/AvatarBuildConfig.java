/*
 * Fixed build constants for the avatar module: application id, release type, debug off.
 */
package avatar.config;

public final class AvatarBuildConfig {
  public static final String applicationId = "co.evterix.avatar";

  public static final String buildType = "release";

  public static final boolean isDebug = false;
}
