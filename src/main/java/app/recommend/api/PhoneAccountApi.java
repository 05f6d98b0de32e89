package app.recommend.api;

import co.evterix.app.api.PriradexHost;

import co.evterix.app.net.http.request.api.ImAuthHeader;

import p.b0.c_2;
import p.b0.o;

import rx.Observable;

/**
 * Every call except sendVerificationCode shares user.aspx, and the server tells them apart only by
 * the option and type values.
 */
@PriradexHost(PriradexHost.Host.api)
public interface PhoneAccountApi {

    @ImAuthHeader
    @o("/phone/getVerificationCode")
    Observable<String> sendVerificationCode(@c_2("phoneNumber") String phoneNumber);

    @ImAuthHeader
    @o("user.aspx")
    Observable<String> bindMail(@c_2("option") String option,
                                @c_2("type") String type,
                                @c_2("mail") String mail);           // 邮箱

    @ImAuthHeader
    @o("user.aspx")
    Observable<String> bindPhone(@c_2("option") String option,
                                 @c_2("type") String type,
                                 @c_2("cellNumber") String cellNumber,
                                 @c_2("cellVerificationCode") String cellVerificationCode);

    /**
     * Third-party binding sends openid, token and unionId together, and each may be passed
     * separately as null.
     */
    @ImAuthHeader
    @o("user.aspx")
    Observable<String> bindThirdParty(@c_2("option") String option,
                                      @c_2("type") String type,
                                      @c_2("openid") String openid,
                                      @c_2("token") String token,
                                      @c_2("unionId") String unionId);

    /**
     * Binding by duid sends the duid and token, but no openid or unionId.
     */
    @ImAuthHeader
    @o("user.aspx")
    Observable<String> bindDuid(@c_2("option") String option,
                                @c_2("type") String type,
                                @c_2("duid") String duid,
                                @c_2("token") String token);

    /**
     * Unbinding sends only option and type, so type alone must name the binding to remove.
     */
    @ImAuthHeader
    @o("user.aspx")
    Observable<String> unbind(@c_2("option") String option,
                              @c_2("type") String type);
}
