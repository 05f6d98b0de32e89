/*
 * Holds constant keys and secrets for Umeng and the vendor push channels, plus the broadcast
 * action PushHelper sends after each registration result.
 */
package app.push;

public class PushKeys {

    //umeng

    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UMENG_APP_SECRET = "YOUR_UMENG_APP_SECRET";

    /**
     * Sent after both successful and failed device registration.
     */
    public static final String ACTION_UPDATE_STATUS = "com.umeng.message.example.action.UPDATE_STATUS";

    // 小米
    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";

    // 魅族
    public static final String MEIZU_APP_ID = "YOUR_MEIZU_APP_ID";
    public static final String MEIZU_APP_KEY = "YOUR_MEIZU_APP_KEY";

    // OPPO
    public static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    /**
     * Passed with the key above to OppoRegister in the main process.
     */
    public static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";

}
