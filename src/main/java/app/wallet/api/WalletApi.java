/*
 * Retrofit interface to the wallet host covering the balance, withdraw requests, a filtered
 * transaction list, withdraw-account binding, listing and deletion, and wallet binding by phone
 * and verify code. Each call returns an rx Observable. The POST methods are form-encoded and carry
 * ImAuthHeader, while the GET methods carry neither.
 */
package app.wallet.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.wallet.bean.TransactionDetail;
import co.evterix.wallet.bean.UserBalanceAmount;
import co.evterix.wallet.bean.WithdrawAccount;

import app.net.api.ImAuthHeader;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 钱包
 */

@PriradexHost(PriradexHost.Host.wallet)
public interface WalletApi {

	@GET("/wallet/getUserBalanceAmount")
	Observable<UserBalanceAmount> getUserBalanceAmount();

	/**
	 * Both fields are ints, and the response body is read as a plain String.
	 */
	@ImAuthHeader
	@FormUrlEncoded
	@POST("/wallet/withdrawRequest")
	Observable<String> requestWithdraw(@Field("withdrawAccountId") int withdrawAccountId
			, @Field("amount") int amount);

	@GET("/wallet/listUserTransDetails")
	Observable<List<TransactionDetail>> listTransactionDetails(
			@Query("transBiz") Integer transBiz
			, @Query("transType") Integer transType
			, @Query("lastTransNumber") Long lastTransNumber
	);

	/**
	 * Posts to /withdrawAccount/bindAccount with an Alipay user id and auth code.
	 * bindWithdrawAccount instead posts to /withdrawAccount/bind with a verify code and
	 * withdrawUname.
	 */
	@ImAuthHeader
	@FormUrlEncoded
	@POST("/withdrawAccount/bindAccount")
	Observable<String> bindAlipayAccount(@Field("alipayUserId") String alipayUserId
			, @Field("authCode") String authCode
			, @Field("withdrawAccount") String accountNo
			, @Field("withdrawPlatform") int withdrawPlatform
			, @Field("nickname") String nickname
	);

	/**
	 * Uses the same withdrawAccountId field name as requestWithdraw.
	 */
	@ImAuthHeader
	@FormUrlEncoded
	@POST("/withdrawAccount/delete")
	Observable<String> deleteWithdrawAccount(@Field("withdrawAccountId") int accountId);

	@GET("/withdrawAccount/list")
	Observable<List<WithdrawAccount>> listWithdrawAccounts();

	/**
	 * Sends the phone number in the mobile field along with its verify code.
	 */
	@ImAuthHeader
	@FormUrlEncoded
	@POST("/wallet/bind")
	Observable<String> bindWallet(@Field("mobile") String phone
			, @Field("verifyCode") String verifyCode
	);

	@ImAuthHeader
	@FormUrlEncoded
	@POST("/withdrawAccount/bind")
	Observable<String> bindWithdrawAccount(@Field("nickname") String nickname
			, @Field("verifyCode") String verifyCode
			, @Field("withdrawAccount") String accountNo
			, @Field("withdrawPlatform") int withdrawPlatform
			, @Field("withdrawUname") String withdrawUname
	);
}
