package app.util2;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Values that a crash report carries with it (Bugly's user data).
 */
public class CrashLog {
    public static void put(String key, String value) {
        CrashReport.putUserData(AppContext.getContext(), key, value);
    }
}
