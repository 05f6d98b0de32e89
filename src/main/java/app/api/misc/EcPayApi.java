/*
 * Retrofit declaration for the ec host's order signing call. It sends a form-encoded POST of order
 * id, type, verify code and version number and returns the raw response as a String Observable.
 */
package app.api.misc;

import co.evterix.app.api.PriradexHost;

import app.net.api.ImAuthHeader;

import rx.Observable;

@PriradexHost(PriradexHost.Host.ec)
public interface EcPayApi {

    @ImAuthHeader("data")
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/ec_api/pay/sign")
    Observable<String> signOrder(@retrofit2.http.Field("orderId") int orderId,
                                 @retrofit2.http.Field("type") String type,
                                 @retrofit2.http.Field("verifyCode") String verifyCode,
                                 @retrofit2.http.Field("versionNo") int versionNo);
}
