package app.api.misc;

import co.evterix.app.api.PriradexHost;

import app.net.api.ImAuthHeader;

import rx.Observable;

/**
 * The base URL comes from the ec host entry. ApiFactory may swap it for a test or release host.
 */
@PriradexHost(PriradexHost.Host.ec)
public interface EcPayApi {

    /**
     * All four values are sent under the names given.
     */
    @ImAuthHeader("data")
    @p.b0.o("/ec_api/pay/sign")
    Observable<String> signOrder(@p.b0.c_2("orderId") int orderId,
                                 @p.b0.c_2("type") String type,
                                 @p.b0.c_2("verifyCode") String verifyCode,
                                 @p.b0.c_2("versionNo") int versionNo);
}
