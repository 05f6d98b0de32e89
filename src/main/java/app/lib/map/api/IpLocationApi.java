package app.lib.map.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.map.api.bean.IPLocation;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * AMap's IP location service (ApiFactory.createAmap): the province and city of the caller's IP.
 */
@PriradexHost(PriradexHost.Host.misc)
public interface IpLocationApi {

    @GET("/v3/ip")
    Observable<IPLocation> ipLocation(@Query("key") String key);
}
