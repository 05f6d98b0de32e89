/*
 * An RxJava Function that turns a CityLocator.LocationInfo into a LocationBean by delegating to
 * LocationProvider.convertLocObj with the provider given at construction, so it can be used
 * directly in a map operator.
 */
package app.lib.map.convert;

import app.location.CityLocator;

import co.evterix.app.bean.LocationBean;
import co.evterix.map.provider.LocationProvider;

import io.reactivex.functions.Function;

/**
 * A located place as the LocationBean that the location provider hands out.
 */
public class LocObjConverter implements Function<CityLocator.LocationInfo, LocationBean> {
    private final LocationProvider provider;

    public LocObjConverter(LocationProvider provider) {
        this.provider = provider;
    }

    @Override
    public LocationBean apply(CityLocator.LocationInfo locObj) {
        return LocationProvider.convertLocObj(provider, locObj);
    }
}
