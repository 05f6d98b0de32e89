/*
 * Compile-time constants for the base module: the debug flag is off, with the release build type,
 * target ABI and application id.
 */
package app.buildinfo;

/**
 * Build constants of the base module.
 */
public final class AppBuildInfo {

  public static final boolean DEBUG        = false;
  public static final String   BUILD_TYPE  = "release";
  public static final String   ABI         = "arm64-v8a";

  public static final String   APPLICATION_ID = "co.evterix.app.base";
}
