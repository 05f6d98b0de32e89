/*
 * Compile-time constants for a release build, with DEBUG false and a fixed application ID.
 */
package app.wallet;

public final class WalletBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.evterix.wallet";
  public static final String BUILD_TYPE = "release";
}
