/*
 * Fixed build constants; DEBUG is parsed from a string literal, so it evaluates to false.
 */
package app.feed;

public final class FeedBuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "co.evterix.feed";
    public static final String BUILD_TYPE = "release";
}
