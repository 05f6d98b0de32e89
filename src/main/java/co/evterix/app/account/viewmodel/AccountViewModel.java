/*
 * Runs the account screens' network actions and hands their outcomes to observers through lazily
 * created LiveData channels. Each action gets an Rx Observable from the API service or from a new
 * AccountRepositoryImpl, observes it on the main thread, and writes a Resource success or error
 * into the matching channel. Profile edits also push the raw response into the current user info
 * and into the extra-info DAO before the refreshed info is emitted. The login and registration
 * calls share handleLoginResponse, which sorts the server's "data" into three outcomes: new
 * registration, needs a phone number, or plain success.
 */
package co.evterix.app.account.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import co.evterix.app.bean.user.IMyInfo;
import co.evterix.app.domain.UserExtra;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.middleware.repository.AccountRepository;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.LoginUserHolder;
import app.base.core.resource.Resource;
import app.user.dao.UserExtraDao;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.api.misc.ApiFactory;
import app.recommend.api.UserUpdateApi;
import app.account.rx.AccountRepositoryImpl;
import app.gson.GsonFactory;
import app.rx.SimpleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;

public class AccountViewModel extends AndroidViewModel {
    private UserUpdateApi apiService;
    private UserService2 myInfoProvider;
    /**
     * Each result channel stays null until its getter first asks for it. Always read channels
     * through the getter, because the field may still be null or may have been reset by
     * clearLiveData.
     */
    private MutableLiveData<Resource<JSONObject>> loginResult;
    private MutableLiveData<Resource<IMyInfo>> userInfoResult;
    private MutableLiveData<Resource<JSONObject>> nickNameResult;
    /**
     * Backs getBindPhoneResult, not a separate call-number feature.
     */
    private MutableLiveData<Resource<String>> callNumberResult;
    private MutableLiveData<Resource<String[]>> platformResult;

    /**
     * Created together with the view model and reached from lambdas through the static
     * getUserInfoHolder.
     */
    private UserExtraDao userInfoHolder = new UserExtraDao();

    /**
     * The API service and the user provider are fetched once here and kept for the view model's
     * lifetime.
     */
    public AccountViewModel(@NonNull Application application) {
        super(application);
        apiService = ApiFactory.create(UserUpdateApi.class);
        myInfoProvider= ProviderRegistry.getUser();
    }

    /**
     * Drops four channels so the next getter call builds fresh ones, and observers of the old
     * instances get nothing more. nickNameResult keeps its current instance.
     */
    public void clearLiveData(){
        callNumberResult=null;
        platformResult=null;
        userInfoResult=null;
        loginResult=null;
    }

    /**
     * Ignores its argument and rereads the provider. In handleUpdateResponse it runs after
     * doOnNext has applied the body, so it returns the updated info.
     */
    private IMyInfo getMyInfoFromSession(@SuppressWarnings("unused") String json) {
        return getMyInfo();
    }

    /**
     * Both edit calls send the action "edit" and share handleUpdateResponse.
     */
    public void updateHeightWeight(int height,int weight) {
        handleUpdateResponse(apiService.updateHeightAndWeight("edit",height,weight));
    }

    public void updateProfile(String nick, String birthday, int gender, String address1, String address2) {
        handleUpdateResponse(apiService.updateProfile("edit", nick, birthday, gender , address1, address2));
    }

    /**
     * The request runs on the io scheduler and the results arrive on the main thread. doOnNext
     * runs before map, so getMyInfo().update(body) has already happened when map reads the info.
     */
    public void handleUpdateResponse(Observable<String> response) {
        response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(body -> {
                    getMyInfo().update(body);

                    // Takes the "user" object from the body and maps it to UserExtra with Gson for
                    // the DAO. Any failure, such as a missing "user" key or bad JSON, is
                    // swallowed, and the success result is still emitted.
                    try {
                        JSONObject json = (new JSONObject(body)).getJSONObject("user");
                        UserExtra extra= GsonFactory.createGson().fromJson(json.toString(),UserExtra.class);
                        getUserInfoHolder(this).updateExtra(extra);
                    } catch (Exception e) {
                    }
                })
                .map(data -> {
                    return getMyInfoFromSession(data);
                }).subscribe(new SimpleSubscriber<IMyInfo>() {
                    @Override
                    public void onNext(IMyInfo user) {
                       // setValue is safe here because observeOn put delivery on the main thread.
                       getUserInfoResult().setValue(Resource.success(user));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Resource.error gets the throwable's message, which may be null.
                        getUserInfoResult().setValue(Resource.error(e.getMessage()));
                    }
                });
    }

    public MutableLiveData<Resource<IMyInfo>> getUserInfoResult(){
        if(userInfoResult==null){
            userInfoResult=new MutableLiveData<>();
        }
        return userInfoResult;
    }

    public MutableLiveData<Resource<JSONObject>> getLoginResult(){
        if(loginResult==null){
            loginResult=new MutableLiveData<>();
        }
        return loginResult;
    }



    public IMyInfo getMyInfo(){
        return myInfoProvider.getMyInfo();
    }

    /**
     * 获取昵称推荐
     */
    public MutableLiveData<Resource<JSONObject>> getNickNameResult(){
        if(nickNameResult==null){
            nickNameResult=new MutableLiveData<>();
        }
        return nickNameResult;
    }

    /**
     * 更换手机号
     */
    public void bindPhone(String phone){
        // Calls unbindThirdParty with the phone on a repository built with null arguments. No
        // subscribeOn is applied here, so the work runs on whatever thread that observable uses.
        // postValue lets the result land from any thread.
        AccountRepositoryImpl impl=new AccountRepositoryImpl(null,null);
        impl.unbindThirdParty(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getBindPhoneResult().postValue(Resource.error(e.getMessage()));
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Success carries an empty string, so observers learn only that the call
                        // worked.
                        getBindPhoneResult().postValue(Resource.success(""));
                    }
                });
    }

    public MutableLiveData<Resource<String>> getBindPhoneResult(){
        if(callNumberResult==null){
            callNumberResult=new MutableLiveData<>();
        }
        return callNumberResult;
    }

    /**
     * 等待绑定手机号的第三方平台信息
     */
    public MutableLiveData<Resource<String[]>> getPlatformResult(){
        if(platformResult==null){
            platformResult=new MutableLiveData<>();
        }
        return  platformResult;
    }

    /**
     * Gson reads a JSON array of strings through the TypeToken. For example, ["a","b"] becomes a
     * two-element list.
     */
    public List<String> parseNickNames(String json){
        List<String> names=new Gson().fromJson(json,new TypeToken<List<String>>(){}.getType());
        return names;
    }

    /**
     * 手机号注册
     */
    public void registerByPhone(AccountRepository.RegisterInfo info){
        AccountRepositoryImpl impl=new AccountRepositoryImpl(null,null);
        // Tagged "phone", so a non-new result is treated as a phone or account login in
        // handleLoginResponse.
        handleLoginResponse(impl.updateUserInfo(info),new String[]{"phone",info.cellNumber,info.cellVerificationCode});
    }

    /**
     * Static accessor so lambdas can reach the DAO through the view model passed in.
     */
    public static UserExtraDao getUserInfoHolder(AccountViewModel viewModel) {
        return viewModel.userInfoHolder;
    }

    /**
     *账号登录或注册==第三方登录或注册
     * @param loginMethod loginMethod[0] 微博 qq 微信 account
     */
    public void loginByPlatform(String[] loginMethod){
        // loginMethod[0] picks the repository call. The SINA name uses bindCellNumber with
        // elements 1 and 2, and the QQ name uses bindMail with elements 1 and 2. The WEIXIN name
        // uses registerByCellNumber with elements 1 to 3, so that array needs four elements.
        // "account" uses loginByCellNumber. Any other value starts no request and emits nothing.
        AccountRepositoryImpl impl=new AccountRepositoryImpl(null,null);
        Observable<JSONObject> obz=null;
        if(loginMethod[0].equals(SHARE_MEDIA.SINA.getName())){
            obz=impl.bindCellNumber(loginMethod[1],loginMethod[2]);
            handleLoginResponse(obz,loginMethod);
        }else if(loginMethod[0].equals(SHARE_MEDIA.QQ.getName())){
            obz=impl.bindMail(loginMethod[1],loginMethod[2]);
            handleLoginResponse(obz,loginMethod);
        }else if(loginMethod[0].equals(SHARE_MEDIA.WEIXIN.getName())){
            obz=impl.registerByCellNumber(loginMethod[1],loginMethod[2],loginMethod[3]);
            handleLoginResponse(obz,loginMethod);
        }else if(loginMethod[0].equals("account")){
            //账号
            obz=impl.loginByCellNumber(loginMethod[1],loginMethod[2]);
            handleLoginResponse(obz,loginMethod);
        }
    }

    /**
     * @param loginMethod loginMethod[0] 微博 qq 微信 phone account
     */
    private void handleLoginResponse(Observable<JSONObject> observable,String[] loginMethod){
        // Status codes placed on the Resource for observers, who must compare against these same
        // numbers.
        final int REGISTER_SUCCESS=100;
        final int INPUTPHONE=200;
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getLoginResult().setValue(Resource.error(e.getMessage()));
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Expects a "data" object. isNew == 1 means a fresh registration. For
                        // example, {"data":{"isNew":1,"user":{"uid":"42"}}} emits the whole
                        // response with code 100 and reports "42" to analytics. Analytics errors
                        // are only printed.
                        if(1==jsonObject.optJSONObject("data").optInt("isNew")){
                            //注册成功
                            getLoginResult().setValue(new Resource<JSONObject>(jsonObject,REGISTER_SUCCESS));
                            try {
                                new AnalyticsManager.Builder().login(jsonObject.optJSONObject("data")
                                        .optJSONObject("user").optString("uid"));
                                new AnalyticsManager.Builder().buildTrackV2("register_success_app");
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else{
                            // Non-new results emit only the "data" object, unlike the registration
                            // branch, which emits the whole response. Phone and account logins
                            // succeed directly and report the uid held by LoginUserHolder.
                            if(!TextUtils.isEmpty(loginMethod[0])){
                                if(loginMethod[0].equals("phone")||loginMethod[0].equals("account")){
                                    //手机号或账号登录
                                    getLoginResult().setValue(Resource.success(jsonObject.optJSONObject("data")));
                                    //登录成功后处理
                                    new AnalyticsManager.Builder().login(String.valueOf(LoginUserHolder.getInstance().getUid()));

                                }else {
                                    // For third-party logins, newUser == 1 emits code 200 with
                                    // "data" so the screen can ask for a phone number. Otherwise
                                    // it is an ordinary success.
                                    if(1==jsonObject.optJSONObject("data").optInt("newUser")){
                                        getLoginResult().setValue(new Resource<JSONObject>(jsonObject.optJSONObject("data"),INPUTPHONE));
                                    }else{
                                        getLoginResult().setValue(Resource.success(jsonObject.optJSONObject("data")));
                                        //登录成功后处理
                                        new AnalyticsManager.Builder().login(String.valueOf(LoginUserHolder.getInstance().getUid()));
                                    }
                                }
                            }else{
                                // An empty method tag is treated as a plain successful login.
                                getLoginResult().setValue(Resource.success(jsonObject.optJSONObject("data")));
                                //登录成功后处理
                                new AnalyticsManager.Builder().login(String.valueOf(LoginUserHolder.getInstance().getUid()));
                            }
                        }
                    }
                });
    }
    /**
     * Calls loginByWeibo with the registration info, tagged "phone" like registerByPhone.
     */
    public void registerByAccount(AccountRepository.RegisterInfo info){
        AccountRepositoryImpl impl=new AccountRepositoryImpl(null,null);
        handleLoginResponse(impl.loginByWeibo(info),new String[]{"phone",info.cellNumber,info.cellVerificationCode});
    }

    /**
     * Passes the nickname to changePassword with an empty second argument and posts the whole
     * response to the nickname channel.
     */
    public void updateNickName(String nickName){
       AccountRepositoryImpl impl=new AccountRepositoryImpl(null,null);
       impl.changePassword(nickName,"")
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new SimpleSubscriber<JSONObject>() {
                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       getNickNameResult().postValue(Resource.error(e.getMessage()));
                   }

                   @Override
                   public void onNext(JSONObject jsonObject) {
                       getNickNameResult().postValue(Resource.success(jsonObject));
                   }
               });
    }
}
