/*
 * Fixed build constants: release build type, debugging off, and the application id.
 */
package app.watch;

public final class WatchBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.evterix.app.watch";
  public static final String BUILD_TYPE = "release";
}
