package co.evterix.user.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.user.bean.BindBean;

import co.evterix.app.net.http.request.api.AuthHeader;
import co.evterix.app.net.http.request.api.ImAuthHeader;

import p.b0.c_2;
import p.b0.f_2;
import p.b0.o;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface LoginApi {

    @AuthHeader
    @o("user/getbindings")
    Observable<BindBean> getBindings();

    /**
     * The pwd field is sent exactly as the caller passes it. The dateline and sign values must be
     * computed by the caller to match.
     */
    @AuthHeader
    @o("loginv2.aspx")
    Observable<String> login(@c_2("username") String username,
                             @c_2("pwd") String md5Pwd,
                             @c_2("dateline") int dateLine,
                             @c_2("sign") String sign);

    /**
     * Both reset calls share resetpwd.aspx. The phone variant needs a number, code and new
     * password, while the mail variant sends only the address.
     */
    @ImAuthHeader
    @f_2("resetpwd.aspx")
    Observable<String> resetPasswordByPhone(@c_2("cellNumber") String phoneNo,
                                            @c_2("cellVerificationCode") String verificationCode,
                                            @c_2("pwd") String md5NewPwd);

    @ImAuthHeader
    @f_2("resetpwd.aspx")
    Observable<String> resetPasswordByMail(@c_2("mail") String email);
}
