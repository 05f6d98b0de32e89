package app.lib.warmup.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.warmup.bean.WarmUp;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * The warm-ups' data (ApiFactory.createWarmup): a warm-up's steps by its id (1 the warm-up before a
 * run, 2 the strength training after it). The path is made up from the names: to check.
 */
@PriradexHost(PriradexHost.Host.misc)
public interface WarmUpApi {
    @GET("warmup/{wid}")
    Observable<WarmUp> getWarmUp(@Path("wid") int wid);
}
