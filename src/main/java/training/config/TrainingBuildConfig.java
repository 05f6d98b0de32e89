/*
 * Compile-time constants describing a non-debug release build of this module.
 */
package training.config;

public final class TrainingBuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "co.evterix.training";
	public static final String BUILD_TYPE = "release";
}
