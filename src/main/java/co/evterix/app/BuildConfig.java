package co.evterix.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.imin.sport";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 52380;
  public static final String VERSION_NAME = "5.23.8";
  public static final String MESSAGE = "I am the base apk";
  public static final String PLATFORM = "all";
}
