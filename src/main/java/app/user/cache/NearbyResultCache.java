/*
 * Holds the latest NearbyResult in a static field, so every instance shares it; it is null until
 * set.
 */
package app.user.cache;

import co.evterix.user.bean.NearbyResult;

public class NearbyResultCache {

    public static NearbyResult nearbyResult;

    public void setNearbyResult(NearbyResult result){
        nearbyResult= result;
    }

    public NearbyResult getNearbyResult(){
        return nearbyResult;
    }

}
