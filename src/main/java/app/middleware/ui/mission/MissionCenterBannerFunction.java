/*
 * Kotlin four-argument function that forwards banner callbacks to one mission center activity's
 * onBannerClick. It casts the first, third and fourth arguments to banner, View and Integer,
 * passes the second unchanged and always returns null.
 */
package app.middleware.ui.mission;

import android.view.View;

import co.evterix.middleware.activity.mission.MissionCenterActivity;

import com.priradex.banner.PriradexBanner;

import kotlin.jvm.functions.Function4;

/**
 * Forwards banner items to the mission center instance.
 */
public final class MissionCenterBannerFunction implements Function4 {
    public final MissionCenterActivity activity;

    public MissionCenterBannerFunction(MissionCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        activity.onBannerClick((PriradexBanner) p1, p2, (View) p3, (Integer) p4);
        return null;
    }
}
