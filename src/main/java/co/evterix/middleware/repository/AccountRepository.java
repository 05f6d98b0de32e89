package co.evterix.middleware.repository;

import org.json.JSONObject;

import rx.Observable;

/**
 * The account server's requests: sign-in, registration, verification codes and bindings. Each
 * answer is the server's whole JSON object.
 */
public interface AccountRepository {
    Observable<JSONObject> unbindThirdParty(String cellNumber);

    Observable<JSONObject> registerByCellNumber(String openid, String token, String unionId);

    Observable<JSONObject> loginByCellNumber(String username, String pwd);

    Observable<JSONObject> loginByMail(String cellNumber, String code);

    Observable<JSONObject> updateUserInfo(RegisterInfo registerInfo);

    Observable<JSONObject> getUserInfo();

    Observable<JSONObject> bindMail(String openid, String token);

    Observable<JSONObject> bindCellNumber(String weiboUid, String token);

    Observable<JSONObject> loginByQQ(RegisterInfo info);

    Observable<JSONObject> logout();

    Observable<JSONObject> loginByWeChat(RegisterInfo info);

    Observable<JSONObject> changePassword(String nick, String city);

    Observable<JSONObject> saveWeChatUnionId(String unionId);

    Observable<JSONObject> loginByWeibo(RegisterInfo info);

    Observable<JSONObject> resetPassword(String cellNumber, String code);

    /**
     * What a registration or sign-in sends: the account (a phone number or a mail address), its
     * code or password, the profile, and the bound platform's ids.
     */
    class RegisterInfo {
        public String cellNumber;
        public String cellVerificationCode;
        public String loginToken;
        public String mail;
        public String pwd;
        public String nick;
        public String gender;
        public String birthday;
        public String height;
        public String weight;
        public String province;
        public String city;
        public String faceurl;
        public String headerurl;
        public String weibo_uid;
        public String openid;
        public String token;
        public String unionId;
        public String bindtype;
    }
}
