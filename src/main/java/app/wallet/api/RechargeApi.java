package app.wallet.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.wallet.bean.RechargeOrder;
import co.evterix.wallet.bean.RechargeResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 充值
 */
@PriradexHost(PriradexHost.Host.wallet)
public interface RechargeApi {

	/**
	 * The amount in fen is a long, the payment type an int. The outcome of paying is read
	 * back through getRechargePayResult.
	 */
	@FormUrlEncoded
	@POST("/wallet/recharge/pay")
	Observable<RechargeOrder> getRechargeOrder(@Field("amount") long amount, @Field("paymentType") int paymentType);

	/**
	 * 获取充值结果
	 * @param orderId 充值订单号
	 */
	@GET("/wallet/recharge/payResult")
	Observable<RechargeResult> getRechargePayResult(@Query("orderId") int orderId);
}
