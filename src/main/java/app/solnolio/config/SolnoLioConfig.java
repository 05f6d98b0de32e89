/*
 * Fixed build constants for a release build with debugging turned off.
 */
package app.solnolio.config;

public final class SolnoLioConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.evterix.solnolio";
  public static final String BUILD_TYPE = "release";
}
