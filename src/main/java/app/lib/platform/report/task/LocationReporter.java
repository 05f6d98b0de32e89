package app.lib.platform.report.task;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.state.LocationHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Reports the runner's latest location (the sticky LocationHolder that the caller has just posted)
 * to the analytics, which then sends it with every event. Without a location nothing is reported.
 */
public class LocationReporter {

    public static void report(Context context) {
        LocationHolder holder = EventBus.getDefault().getStickyEvent(LocationHolder.class);
        if (holder == null || holder.getLocation() == null) {
            return;
        }
        SensorsDataAPI.sharedInstance(context).setGPSLocation(holder.getLocation().getLatitude(),
                holder.getLocation().getLongitude());
    }
}
