package co.evterix.user.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.user.bean.VerifyPhoneResult;

import co.evterix.app.net.http.request.api.AuthHeader;
import co.evterix.app.net.http.request.api.ImAuthHeader;

import p.b0.c_2;
import p.b0.f_2;
import p.b0.o;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface PhoneVerifyApi {

	/**
	 * This shares its path with PhoneAccountApi.sendVerificationCode.
	 */
	@ImAuthHeader
	@o("/phone/getVerificationCode")
	Observable<String> sendVerificationCode(@c_2("phoneNumber") String phoneNumber);

	/**
	 * The number is sent as cellNumber here but as phoneNumber when the code is sent.
	 */
	@AuthHeader
	@f_2("/validate/otp")
	Observable<VerifyPhoneResult> validateOtp(
			@c_2("cellNumber") String cellNumber,
			@c_2("oneTimePassword") String password);

}
