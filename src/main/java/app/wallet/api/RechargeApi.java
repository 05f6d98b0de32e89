package app.wallet.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.wallet.bean.RechargeOrder;
import co.evterix.wallet.bean.RechargeResult;

import app.net.api.annotation.Get;
import app.net.api.annotation.Param;
import app.net.api.annotation.Post;

import rx.Observable;

/**
 * 充值
 */
@PriradexHost(PriradexHost.Host.wallet)
public interface RechargeApi {

	/**
	 * Amount and payment type are ints. The outcome of paying is read back through
	 * getRechargePayResult.
	 */
	@Post("/wallet/recharge/pay")
	Observable<RechargeOrder> getRechargeOrder(@Param("amount") int amount, @Param("paymentType") int paymentType);

	/**
	 * 获取充值结果
	 * @param orderId 充值订单号
	 */
	@Get("/wallet/recharge/payResult")
	Observable<RechargeResult> getRechargePayResult(@Param("orderId") int orderId);
}
