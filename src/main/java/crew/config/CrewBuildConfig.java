/*
 * Compile-time build constants: debug off, release build type, package name.
 */
package crew.config;

public final class CrewBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "co.evterix.crew";
  public static final String BUILD_TYPE = "release";
}
