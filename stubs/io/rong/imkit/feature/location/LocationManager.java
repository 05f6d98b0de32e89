// Stand-in for RongCloud IMKit's LocationManager (io.rong.imkit.feature.location), which no
// registry serves.
package io.rong.imkit.feature.location;

import android.content.Context;

import io.rong.imlib.location.message.LocationMessage;

public class LocationManager {
    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String message);
        }
    }
}
