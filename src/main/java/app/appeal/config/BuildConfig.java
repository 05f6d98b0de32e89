package app.appeal.config;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "co.evterix.appeal";
    public static final String BUILD_TYPE = "release";
}
