// Stand-in for the Mapbox accounts library (com.mapbox.android:mapbox-android-accounts), which the
// served Mapbox Maps SDK 9.x calls but no registry serves. It makes the end-user id and the maps
// session token that the SDK keeps and rotates.
package com.mapbox.android.accounts.v1;

import java.util.UUID;

public class MapboxAccounts {
    public static String obtainEndUserId() {
        return UUID.randomUUID().toString();
    }

    public static String obtainMapsSkuUserToken(String endUserId) {
        return endUserId + "-" + Long.toString(System.currentTimeMillis(), 36);
    }
}
