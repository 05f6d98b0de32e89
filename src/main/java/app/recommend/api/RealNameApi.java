/*
 * Sends a GET to user/checkRealNameVerification and yields the reply as an Integer.
 */
package app.recommend.api;

import co.evterix.app.api.PriradexHost;

import retrofit2.http.GET;

import rx.Observable;

@PriradexHost(PriradexHost.Host.u)
public interface RealNameApi {

    @GET("user/checkRealNameVerification")
    Observable<Integer> getUserRealName();
}
