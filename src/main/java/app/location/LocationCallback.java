/*
 * Receives either one located message bean or a failure text.
 */
package app.location;

import co.evterix.map.bean.LocationMessageBean;

public interface LocationCallback {
    void onLocation(LocationMessageBean locationObj);

    void onFailure(String msg);
}
