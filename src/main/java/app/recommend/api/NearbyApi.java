package app.recommend.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.user.bean.NearbyResult;

import co.evterix.app.net.http.request.api.AuthHeader;

import p.b0.c_2;
import p.b0.o;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface NearbyApi {

    /**
     * Longitude goes in field x and latitude in y, so swapping the arguments swaps the
     * coordinates. lastuid pages from the previous result.
     */
    @AuthHeader
    @o("citywide.aspx")
    Observable<NearbyResult> getNearbyUsers(@c_2("lastuid") int lastUid,
                                            @c_2("city") String city,
                                            @c_2("x") double lon,
                                            @c_2("y") double lat,
                                            @c_2("albumSize") int imgSize);
}
