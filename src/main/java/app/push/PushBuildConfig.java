/*
 * Fixed build flags for the push package: a release build with debugging off.
 */
package app.push;

public final class PushBuildConfig {
  public static final boolean IS_DEBUG = false;
  public static final String PACKAGE_NAME = "co.evterix.push";
  public static final String BUILD_TYPE = "release";
}
