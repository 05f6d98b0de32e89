/*
 * One GET on the u host, yielding an Integer from user/run/currentweeks.
 */
package badge.api;

import co.evterix.app.api.PriradexHost;

import retrofit2.http.GET;

import rx.Observable;

@PriradexHost(PriradexHost.Host.u)
public interface BadgeWeekApi {
    @GET("user/run/currentweeks")
    Observable<Integer> currentWeeks();
}
