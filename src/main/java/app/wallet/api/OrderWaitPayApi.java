/*
 * Retrofit POST on the trip host that returns the wait-to-pay order count as an Integer, annotated
 * with ImAuthHeader value data/orderCount.
 */
package app.wallet.api;

import co.evterix.app.api.PriradexHost;

import app.net.api.ImAuthHeader;

import retrofit2.http.POST;

import rx.Observable;

@PriradexHost(PriradexHost.Host.trip)
public interface OrderWaitPayApi {
    @ImAuthHeader("data/orderCount")
    @POST("/order/getWait2PayCount")
    Observable<Integer> getWaitPayCount();
}
