/*
 * Callbacks for a marathon list: refresh started, first page loaded, and more marathons appended.
 */
package app.marathon.callback;

import co.evterix.app.bean.olmarathon.OLMarathonV2;

import java.util.List;

public interface MarathonListListener {
    void onRefresh();

    void onMarathonsLoaded(List<OLMarathonV2> marathons);

    void onMoreMarathonsLoaded(List<OLMarathonV2> marathons);
}
