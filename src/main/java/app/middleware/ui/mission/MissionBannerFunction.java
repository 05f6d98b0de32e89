package app.middleware.ui.mission;

import android.view.View;

import co.evterix.middleware.activity.mission.MissionCenterActivity;

import com.priradex.banner.PriradexBanner;

import kotlin.jvm.functions.Function4;

/**
 * Forwards banner items to the static banner handler of the mission center.
 */
public final class MissionBannerFunction implements Function4 {
    public static final MissionBannerFunction instance = new MissionBannerFunction();

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        MissionCenterActivity.bindBanner((PriradexBanner) p1, p2, (View) p3, (Integer) p4);
        return null;
    }
}
