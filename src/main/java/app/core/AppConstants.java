package app.core;

/**
 * Flags shared by the shoe screens: crashReportingEnabled is cleared while the shoe list for a
 * run is shown and set again once a shoe is chosen.
 */
public class AppConstants {
    public static boolean crashReportingEnabled;
}
