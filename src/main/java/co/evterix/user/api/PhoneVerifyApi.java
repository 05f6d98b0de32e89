/*
 * Requests a verification code for a phone number and validates a one-time password for it at
 * /validate/otp, yielding a VerifyPhoneResult.
 */
package co.evterix.user.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.user.bean.VerifyPhoneResult;

import co.evterix.app.net.http.request.api.AuthHeader;
import app.net.api.ImAuthHeader;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface PhoneVerifyApi {

	@ImAuthHeader
	@FormUrlEncoded
	@POST("/phone/getVerificationCode")
	Observable<String> sendVerificationCode(@Field("phoneNumber") String phoneNumber);

	/**
	 * The one-time password travels as the query parameter oneTimePassword, together with
	 * cellNumber.
	 */
	@AuthHeader
	@GET("/validate/otp")
	Observable<VerifyPhoneResult> validateOtp(
			@Query("cellNumber") String cellNumber,
			@Query("oneTimePassword") String password);

}
