/*
 * Retrofit endpoints on the payment host: a GET that returns Alipay auth info as a String, and a
 * form-encoded POST that pays an order.
 */
package app.wallet.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.MatchPayBean;

import app.net.api.ImAuthHeader;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

@PriradexHost(PriradexHost.Host.payment)
public interface PaymentApi {
	/**
	 * Only this method carries ImAuthHeader, with value data.
	 */
	@ImAuthHeader("data")
	@GET("/authorize/alipay/getAuthInfo")
	Observable<String> getAlipayAuthInfo();
	
	/**
	 * The fields are sent form-encoded; payAmount is a String while paymentType is an int.
	 */
	@FormUrlEncoded
	@POST("/order/pay")
	Observable<MatchPayBean> payOrder(
			@Field("bizType") String bizType,
			@Field("orderNo") String orderNo,
			@Field("paymentType") int paymentType,
			@Field("payAmount") String amount,
			@Field("verifyCode") String verifyCode);
}
