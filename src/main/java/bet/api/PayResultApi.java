package bet.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.bet.bean.result.PayResult;

import p.b0.c_2;
import p.b0.f_2;

import rx.Observable;

@PriradexHost(PriradexHost.Host.bet)
public interface PayResultApi {

	/**
	 * Looks up the outcome of a payment by its int order id.
	 */
	@f_2("/order/pay/result")
	Observable<PayResult> getPayResult (@c_2 ("orderId") int orderId);
}
