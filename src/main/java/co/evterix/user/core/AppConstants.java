/*
 * Holds build flags; because DEBUG is a constant false, javac can drop if (DEBUG) branches.
 */
package co.evterix.user.core;

public final class AppConstants {

	public static final boolean DEBUG = false;

	public static final String APP_PACKAGE = "co.evterix.user";
	public static final String BUILD_TYPE = "release";

}
