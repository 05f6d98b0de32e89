/*
 * Wraps one LocationBean that is set in the constructor and read through the public field or
 * getLocation.
 */
package app.state;

import co.evterix.app.bean.LocationBean;

/**
 * 位置信息容器
 */
public class LocationHolder {

    public LocationHolder(LocationBean location) {
        this.location = location;
    }

    public LocationBean location;
    
    public LocationBean getLocation() {
        return location;
    }
}
