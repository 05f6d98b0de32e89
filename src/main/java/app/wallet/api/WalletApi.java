package app.wallet.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.wallet.bean.TransactionDetail;
import co.evterix.wallet.bean.UserBalanceAmount;
import co.evterix.wallet.bean.WithdrawAccount;

import app.net.api.annotation.ImAuthHeader;

import java.util.List;

import p.b0.c_2;
import p.b0.f_2;
import p.b0.o;

import rx.Observable;

/**
 * 钱包
 */

@PriradexHost(PriradexHost.Host.wallet)
public interface WalletApi {

	/**
	 * Reads carry no ImAuthHeader, while every call here that binds, deletes or withdraws does.
	 */
	@f_2("/wallet/getUserBalanceAmount")
	Observable<UserBalanceAmount> getUserBalanceAmount();

	@ImAuthHeader
	@o("/wallet/withdrawRequest")
	Observable<String> requestWithdraw(@c_2("withdrawAccountId") int withdrawAccountId
			, @c_2("amount") int amount);

	/**
	 * The parameters are boxed so callers can pass null for any of them.
	 */
	@f_2("/wallet/listUserTransDetails")
	Observable<List<TransactionDetail>> listTransactionDetails(
			@c_2("transBiz") Integer transBiz
			, @c_2("transType") Integer transType
			, @c_2("lastTransNumber") Long lastTransNumber
	);

	/**
	 * The Java names differ from the form fields: accountNo is sent as withdrawAccount, together
	 * with the Alipay user id and auth code.
	 */
	@ImAuthHeader
	@o("/withdrawAccount/bindAccount")
	Observable<String> bindAlipayAccount(@c_2("alipayUserId") String alipayUserId
			, @c_2("authCode") String authCode
			, @c_2("withdrawAccount") String accountNo
			, @c_2("withdrawPlatform") int withdrawPlatform
			, @c_2("nickname") String nickname
	);

	@ImAuthHeader
	@o("/withdrawAccount/delete")
	Observable<String> deleteWithdrawAccount(@c_2("withdrawAccountId") int accountId);

	@f_2("/withdrawAccount/list")
	Observable<List<WithdrawAccount>> listWithdrawAccounts();

	/**
	 * phone is sent as the mobile field.
	 */
	@ImAuthHeader
	@o("/wallet/bind")
	Observable<String> bindWallet(@c_2("mobile") String phone
			, @c_2("verifyCode") String verifyCode
	);

	@ImAuthHeader
	@o("/withdrawAccount/bind")
	Observable<String> bindWithdrawAccount(@c_2("nickname") String nickname
			, @c_2("verifyCode") String verifyCode
			, @c_2("withdrawAccount") String accountNo
			, @c_2("withdrawPlatform") int withdrawPlatform
			, @c_2("withdrawUname") String withdrawUname
	);
}
