/*
 * Wraps one LocationBean in a public field that the constructor sets and callers can reassign.
 */
package app.misc;

import co.evterix.app.bean.LocationBean;

public class LocationHolder {
    
    public LocationBean location;

    public LocationHolder(LocationBean location) {
        this.location = location;
    }
}
