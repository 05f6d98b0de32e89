/*
 * Retrofit GET that fetches a PayResult for an int order id sent as the orderId query parameter.
 */
package bet.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.bet.bean.result.PayResult;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

@PriradexHost(PriradexHost.Host.bet)
public interface PayResultApi {

	@GET("/order/pay/result")
	Observable<PayResult> getPayResult (@Query("orderId") int orderId);
}
