/*
 * View that receives one NearbyResult to display.
 */
package app.user.view;

import co.evterix.user.bean.NearbyResult;

public interface NearbyView {
    void showNearby(NearbyResult nearbyResult);
}
