/*
 * Fixed build constants for the track module: application id, release type, debug off.
 */
package track.config;

public final class TrackBuildConfig {
  public static final String applicationId = "co.evterix.track";

  public static final String buildType = "release";

  public static final boolean isDebug = false;
}
