/*
 * Gives the advert API base URL, switching to the test host in a test environment.
 */
package app.api.misc;

import app.util2.FeatureChecker;

public abstract class AdvertHost {
	public static final String getBaseUrl() {
		if (FeatureChecker.isTestEnvironment()) {
			return "http://advert-test.api.fitness-app.example/";
		}
		return "http://advert.api.fitness-app.example/";
	}
}
