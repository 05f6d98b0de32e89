/*
 * Account network calls: each interface method builds RequestParams and returns an Observable of
 * the server's JSONObject reply. The simpler calls build their params at call time and pass them
 * straight to the inherited fetchJsonAsync or fetchJsonRaw. Other calls build their params inside
 * an emitter that runs on the io scheduler when subscribed, then flatMap into a private request
 * helper. The OnSubscribe classes in this package call back into the public loginByToken,
 * loginByPhoneCode and fetchIpLocation wrappers. Hosts come either from the inherited buildUrl or
 * from buildApiUrl, which picks a production, release-variant or test host.
 */
package app.account.rx;

import android.text.TextUtils;

import co.evterix.app.exception.MyException;
import co.evterix.app.model.helper.RequestParams;
import co.evterix.middleware.repository.AccountRepository;

import app.core.UserInfo2;
import app.api.remote.AbstractApiClient;
import app.main.core.data.file.FileManager;
import app.util2.AppStateUtils;
import app.util2.FeatureChecker;
import app.util2.NetworkUtils;
import app.util2.FileUtils;
import app.util2.ServerConfig;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.schedulers.Schedulers;

import org.json.JSONObject;

import rx.Observable;

/**
 * Extends the shared API client, so newParams, buildUrl, the fetch methods, the account field and
 * the test-server flag are all inherited rather than declared here.
 */
public class AccountRepositoryImpl extends AbstractApiClient implements AccountRepository {
    public AccountRepositoryImpl(UserInfo2 user, FileManager fileSystem) {
        super(user, fileSystem);
        // The test-server flag is read once, at construction; buildApiUrl checks the stored flag
        // on every call, so a later change in FeatureChecker takes effect only through another
        // setTestServer call.
        setTestServer(FeatureChecker.isTestServer());
    }

    @Override
    public String getTestBaseUrl() {
        // Overrides the base client's test base URL; buildApiUrl does not read this and uses
        // getTestHost instead.
        return "https://api-test.sportsapp.example/";
    }

    @Override
    public String getBaseUrl() {
        return "https://api.sportsapp.example/";
    }

    @Override
    public Observable<JSONObject> unbindThirdParty(final String cellNumber) {
        // Params are built only when subscribed, so newParams runs on the io thread. The single
        // emitted RequestParams carries the number as phoneNumber and is flatMapped into
        // requestVerificationCode. A failure while building goes to onError instead of escaping
        // subscribe.
        return Observable.create(
                new ObservableOnSubscribe<RequestParams>() {

                    @Override
                    public void subscribe(final ObservableEmitter<RequestParams> emitter) throws Exception {
                        try {
                            RequestParams p = newParams();
                            p.put("phoneNumber", cellNumber);
                            emitter.onNext(p);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(e);
                        }
                    }
                })
                .flatMap(params -> requestVerificationCode(params))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<JSONObject> registerByCellNumber(String openid, String token, String unionId) {
        // Uses buildApiUrl rather than buildUrl, so the host follows the release, beta and
        // test-server checks; openid, token and unionId are posted to the WeChat login path.
        String url = buildApiUrl("/user/login/wechat");

        // Built eagerly at call time, unlike the deferred chains, so newParams runs on the
        // caller's thread.
        RequestParams p = newParams();
        p.put("openid", openid);
        p.put("token", token);
        p.put("unionId", unionId);

        return fetchJsonAsync(url, p);
    }

    @Override
    public Observable<JSONObject> loginByCellNumber(String username, String pwd) {
        // Username and pwd are posted as given; unlike the register calls, the password is not
        // passed through FileUtils.encode.
        String url = buildUrl("/user/login/normal");

        RequestParams p = newParams();
        p.put("username", username);
        p.put("pwd", pwd);

        return fetchJsonRaw(url, p);
    }

    @Override
    public Observable<JSONObject> loginByMail(String cellNumber, String code) {
        // Posts the number under cellNumber and the code under oneTimePassword to the OTP
        // validation path.
        String url = buildUrl("validate/otp");

        RequestParams p = newParams();
        p.put("cellNumber", cellNumber);
        p.put("oneTimePassword", code);

        return fetchJsonRaw(url, p);
    }

    @Override
    public Observable<JSONObject> updateUserInfo(AccountRepository.RegisterInfo registerInfo) {
        // On subscribe, PhoneCodeLoginOnSubscribe calls loginByPhoneCode, which emits the phone
        // number, the code and the non-empty login fields; registerAndLogin then posts those
        // params.
        return Observable.create(new PhoneCodeLoginOnSubscribe(this, registerInfo))
                .flatMap(params -> registerAndLogin(params))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<JSONObject> getUserInfo() {
        // IpLookupOnSubscribe calls fetchIpLocation, which blocks until the lookup returns;
        // subscribeOn io keeps that blocking wait off the subscribing thread.
        return Observable.create(
                new IpLookupOnSubscribe(this))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<JSONObject> bindMail(final String openid, final String token) {
        // Posts openid and token to the QQ login path on the buildApiUrl host, with params built
        // at call time.
        String url = buildApiUrl("/user/login/qq");

        RequestParams p = newParams();
        p.put("openid", openid);
        p.put("token", token);

        return fetchJsonAsync(url, p);
    }

    @Override
    public Observable<JSONObject> bindCellNumber(String weibo_uid, String token) {
        // Same shape as bindMail, but posts weibo_uid and token to the Weibo login path.
        String url = buildApiUrl("/user/login/weibo");

        RequestParams p = newParams();
        p.put("weibo_uid", weibo_uid);
        p.put("token", token);

        return fetchJsonAsync(url, p);
    }

    @Override
    public Observable<JSONObject> loginByQQ(final AccountRepository.RegisterInfo info) {
        // Cleared on every call before the check below, so it is null afterwards even when the
        // check throws.
        this.account = null;

        // Exactly one of mail and cellNumber must be non-null. If both are null or both are set,
        // this throws at call time, before any Observable exists, so the caller gets a thrown
        // exception rather than onError. Example: mail set and cellNumber null passes.
        if ((info.mail == null && info.cellNumber == null) || (info.mail != null && info.cellNumber != null)) {
            throw new RuntimeException("邮箱、手机号码二选一");
        }

        return Observable.create(
                new ObservableOnSubscribe<JSONObject>() {

                    @Override
                    public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
                        try {
                            // The password is encoded before sending; an exception from encode is
                            // caught below and sent to onError.
                            String pwd = FileUtils.encode(info.pwd);

                            RequestParams p = newParams();
                            p.put("nick", info.nick);
                            p.put("mail", info.mail);
                            p.put("cellNumber", info.cellNumber);
                            p.put("gender", info.gender);
                            p.put("province", info.province);
                            p.put("city", info.city);
                            p.put("faceurl", info.faceurl);
                            p.put("weight", info.weight);
                            p.put("pwd", pwd);
                            p.put("height", info.height);
                            p.put("birthday", info.birthday);
                            p.put("gender", info.gender);
                            p.put("cellVerificationCode", info.cellVerificationCode);
                            p.put("headerurl", info.headerurl);
                            p.put("weibo_uid", info.weibo_uid);

                            p.put("openid", info.openid);
                            p.put("token", info.token);
                            p.put("unionId", info.unionId);
                            p.put("bindtype", info.bindtype);

                            // Blocking fetch with a null first argument, run on the io thread
                            // chosen by subscribeOn. The reply text is parsed as JSON, so a
                            // non-JSON reply becomes a JSONException sent to onError.
                            String json = fetchRemoteText(null, buildUrl("register.aspx"), p);
                            JSONObject obj = new JSONObject(json);

                            emitter.onNext(obj);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<JSONObject> logout() {
        // Sends no params, passing null to fetchJsonAsync.
        String url = buildUrl("logout.aspx");

        return fetchJsonAsync(url, null);
    }

    @Override
    public Observable<JSONObject> loginByWeChat(final AccountRepository.RegisterInfo info) {
        // Cleared per call, as in loginByQQ.
        this.account = null;

        // Same one-of rule as loginByQQ, also thrown synchronously.
        if ((info.mail == null && info.cellNumber == null) || (info.mail != null && info.cellNumber != null)) {
            throw new RuntimeException("邮箱、手机号码二选一");
        }

        return Observable.create(new ObservableOnSubscribe<JSONObject>() {

                @Override
                public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
                    try {
                        String pwd = FileUtils.encode(info.pwd);

                        RequestParams p = newParams();
                        p.put("nick", info.nick);
                        p.put("mail", info.mail);
                        p.put("cellNumber", info.cellNumber);
                        p.put("faceurl", info.faceurl);
                        p.put("pwd", pwd);
                        p.put("cellVerificationCode", info.cellVerificationCode);
                        p.put("headerurl", info.headerurl);
                        p.put("weibo_uid", info.weibo_uid);

                        p.put("openid", info.openid);
                        p.put("token", info.token);
                        p.put("unionId", info.unionId);
                        p.put("bindtype", info.bindtype);
                        p.put("birthday", info.birthday);
                        p.put("province", info.province);
                        p.put("gender", info.gender);
                        p.put("city", info.city);

                        // Checked only after the params are built. With no network, the emitter
                        // waits 20 × 1000 ms = 20 seconds on the io thread, then fails with a
                        // MyException and returns without sending the request.
                        if (!NetworkUtils.isNetworkAvailable()) {
                            Thread.sleep(20 * 1000);
                            emitter.onError(new MyException("网络异常，注册失败"));
                            return;
                        }

                        // Posts to the fast-register path; parsing and error handling match
                        // loginByQQ.
                        String json = fetchRemoteText(null, buildUrl("register/fast"), p);
                        JSONObject obj = new JSONObject(json);

                        emitter.onNext(obj);
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }
            })
            .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<JSONObject> changePassword(final String nick, final String city) {
        // Emits nick and city as params when subscribed, then flatMaps into validateNick, which
        // posts them to the registered-nick validation path.
        return Observable.create(
                new ObservableOnSubscribe<RequestParams>() {
                    @Override
                    public void subscribe(final ObservableEmitter<RequestParams> emitter) throws Exception {
                        try {
                            RequestParams p = newParams();
                            p.put("nick", nick);
                            p.put("city", city);

                            emitter.onNext(p);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(e);
                        }
                    }
                })
                .flatMap(params -> validateNick(params))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Adds a field only when TextUtils.isEmpty is false, so null and "" values are left out rather
     * than sent. Two keys differ from the register calls: bindtype goes out as bindType and
     * faceurl as faceUrl. Example: openid "" and nick "runner" add only nick. The passed-in p is
     * changed in place and returned.
     */
    public RequestParams appendLoginFields(AccountRepository.RegisterInfo info,
                                           RequestParams p) {
        if (!TextUtils.isEmpty(info.weibo_uid)) {
            p.put("weibo_uid", info.weibo_uid);
        }
        if (!TextUtils.isEmpty(info.openid)) {
            p.put("openid", info.openid);
        }
        if (!TextUtils.isEmpty(info.token)) {
            p.put("token", info.token);
        }
        if (!TextUtils.isEmpty(info.unionId)) {
            p.put("unionId", info.unionId);
        }
        if (!TextUtils.isEmpty(info.bindtype)) {
            p.put("bindType", info.bindtype);
        }
        if (!TextUtils.isEmpty(info.faceurl)) {
            p.put("faceUrl", info.faceurl);
        }
        if (!TextUtils.isEmpty(info.nick)) {
            p.put("nick", info.nick);
        }
        if (!TextUtils.isEmpty(info.gender)) {
            p.put("gender", info.gender);
        }
        if (!TextUtils.isEmpty(info.province)) {
            p.put("province", info.province);
        }
        if (!TextUtils.isEmpty(info.city)) {
            p.put("city", info.city);
        }

        return p;
    }

    @Override
    public Observable<JSONObject> saveWeChatUnionId(String unionId) {
        // Posts the unionId alone to the WeChat union-id bind path.
        String url = buildUrl("/user/bind/saveWeChatUnionId");

        RequestParams p = newParams();
        p.put("unionId", unionId);

        return fetchJsonRaw(url, p);
    }

    @Override
    public Observable<JSONObject> loginByWeibo(AccountRepository.RegisterInfo info) {
        // On subscribe, TokenLoginOnSubscribe calls loginByToken; registerWithJPush then posts the
        // emitted phone number, login token and non-empty login fields.
        return Observable.create(new TokenLoginOnSubscribe(this, info))
                .flatMap(params -> registerWithJPush(params))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Production user host used by buildApiUrl.
     */
    private String getProductionHost() {
        return "https://u.api.sportsapp.example";
    }

    /**
     * Test user host. The beta branch of buildApiUrl rewrites its "-test" segment to "-release",
     * so renaming that segment changes the beta host as well.
     */
    private String getTestHost() {
        return "https://u-test.api.sportsapp.example";
    }

    @Override
    public Observable<JSONObject> resetPassword(String cellNumber, String code) {
        // Posts phoneNumber and identifyingCode, the same keys that doLoginByPhoneCode emits, to
        // the phone-code login path.
        String url = buildUrl("/user/login/phonecode");

        RequestParams p = newParams();
        p.put("phoneNumber", cellNumber);
        p.put("identifyingCode", code);

        return fetchJsonRaw(url, p);
    }

    /**
     * Public wrappers over the private do* methods, so the OnSubscribe classes can reach them;
     * each runs on whichever thread subscribes.
     */
    public void loginByToken(AccountRepository.RegisterInfo info, ObservableEmitter<RequestParams> emitter) throws Exception {
        doLoginByToken(info, emitter);
    }

    public void fetchIpLocation(ObservableEmitter<JSONObject> emitter) throws Exception {
        doFetchIpLocation(emitter);
    }

    public void loginByPhoneCode(AccountRepository.RegisterInfo info, ObservableEmitter<RequestParams> emitter) throws Exception {
        doLoginByPhoneCode(info, emitter);
    }

    /**
     * Emits one RequestParams holding phoneNumber, loginToken and the appendLoginFields extras,
     * then completes; an exception while building goes to onError.
     */
    private void doLoginByToken(AccountRepository.RegisterInfo info, ObservableEmitter<RequestParams> emitter)
        throws Exception {
        try {
            RequestParams params = newParams();
            params.put("phoneNumber", info.cellNumber);
            params.put("loginToken", info.loginToken);

            emitter.onNext(appendLoginFields(info,params));
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Request step for loginByWeibo.
     */
    private Observable registerWithJPush(RequestParams p) {
        return fetchJsonAsync(buildUrl("user/registerAndLoginWithJPush"), p);
    }

    /**
     * Picks the host in this order: release builds use production; otherwise the beta server flag
     * takes precedence; otherwise the constructor's test-server flag chooses test or production.
     * The hosts have no trailing slash, so every path passed in needs a leading one.
     */
    private String buildApiUrl(String path) {
        if (AppStateUtils.isRelease()) {
            return getProductionHost() + path;
        }

        // The beta environment uses the "-release" variant of the test host
        if (ServerConfig.getConfig().isBetaenvServer()) {
            return getTestHost().replace("-test", "-release") + path;
        }
        return (isTestServer() ? getTestHost() : getProductionHost()) + path;
    }

    /**
     * Request step for unbindThirdParty, posting the phoneNumber params to the verification-code
     * path.
     */
    private Observable requestVerificationCode(RequestParams p) {
        return fetchJsonAsync(buildUrl("phone/getVerificationCode"), p);
    }

    /**
     * Blocks on fetchJsonRaw until its first JSONObject arrives, then forwards it. If that
     * Observable errors or completes empty, toBlocking().first() throws and the catch turns the
     * exception into onError. The wait ties up the subscribing thread, which getUserInfo sets to
     * io.
     */
    private void doFetchIpLocation(ObservableEmitter<JSONObject> emitter)
        throws Exception {
        try {
            String url = "http://int.dpool.sina.com.cn/iplookup/iplookup.php?format=js";

            JSONObject obj = fetchJsonRaw(url, null)
                .toBlocking()
                .first();

            emitter.onNext(obj);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Like doLoginByToken, but emits the verification code as identifyingCode instead of a login
     * token.
     */
    private void doLoginByPhoneCode(AccountRepository.RegisterInfo info, ObservableEmitter<RequestParams> emitter)
        throws Exception {
        try {
            RequestParams params = newParams();
            params.put("phoneNumber", info.cellNumber);
            params.put("identifyingCode", info.cellVerificationCode);
            emitter.onNext(appendLoginFields(info,params));
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Request step for updateUserInfo.
     */
    private Observable registerAndLogin(RequestParams p) {
        return fetchJsonAsync(buildUrl("user/registerAndLogin"), p);
    }

    /**
     * Request step for changePassword; it uses fetchJsonRaw, while the other step helpers use
     * fetchJsonAsync.
     */
    private Observable validateNick(RequestParams p) {
        return fetchJsonRaw(buildUrl("validate/registered/nick"), p);
    }
}
