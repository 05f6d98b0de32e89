package app.wallet.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.MatchPayBean;

import app.net.api.annotation.ImAuthHeader;

import p.b0.c_2;
import p.b0.f_2;
import p.b0.o;

import rx.Observable;

@PriradexHost(PriradexHost.Host.payment)
public interface PaymentApi {
	@ImAuthHeader("data")
	@f_2("/authorize/alipay/getAuthInfo")
	Observable<String> getAlipayAuthInfo();
	
	/**
	 * payAmount goes as a String and paymentType as an int, so the amount text is sent exactly as
	 * given.
	 */
	@o("/order/pay")
	Observable<MatchPayBean> payOrder(
			@c_2("bizType") String bizType,
			@c_2("orderNo") String orderNo,
			@c_2("paymentType") int paymentType,
			@c_2("payAmount") String amount,
			@c_2("verifyCode") String verifyCode);
}
