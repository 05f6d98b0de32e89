/*
 * Build constants: debug off, release build type, and the application id.
 */
package shoe.config;

public final class ShoeConfig {
  public static final boolean DEBUG_ENABLED = false;
  public static final String APPLICATION_ID = "co.evterix.shoe";
  public static final String BUILD_TYPE = "release";
}
