/*
 * Holds compile-time string constants with the credentials for the vendor push services and Umeng,
 * plus a second Umeng key and secret pair named for test use.
 */
package com.example.imin

class AppConfig {
    companion object {
        const val XIAOMI_ID = "YOUR_XIAOMI_APP_ID"
        const val XIAOMI_KEY = "YOUR_XIAOMI_APP_KEY"
        const val OPPO_SECRET = "YOUR_OPPO_APP_SECRET"
        const val OPPO_KEY = "YOUR_OPPO_APP_KEY"
        const val MEIZU_ID = "YOUR_MEIZU_APP_ID"
        const val MEIZU_KEY = "YOUR_MEIZU_APP_KEY"
        const val UMENG_KEY = "YOUR_UMENG_APP_KEY"
        const val UMENG_SECRET = "YOUR_UMENG_MESSAGE_SECRET"


        const val UMENG_KEY_TEST = "YOUR_UMENG_TEST_APP_KEY"
        const val UMENG_SECRET_TEST = "YOUR_UMENG_TEST_MESSAGE_SECRET"
    }
}
