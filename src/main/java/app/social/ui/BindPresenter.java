/*
 * Drives account binding and unbinding for phone, mail and third-party logins. Each operation
 * shows a progress message and calls PhoneAccountApi. It then updates the stored binding through
 * BindInfoManager in a doOnNext step and switches to the main thread, where a small
 * ToastSubscriber subclass tells BindView2 the outcome. The local write sits before observeOn and
 * runs only when a value is emitted, so a failed request leaves the stored binding untouched.
 */
package app.social.ui;

import android.app.Activity;

import co.evterix.app.bean.authorization.MailToken;
import co.evterix.app.bean.authorization.MobileToken;
import co.evterix.app.bean.authorization.QQToken;
import co.evterix.app.bean.authorization.ThirdPartToken;
import co.evterix.app.bean.authorization.WechatToken;
import co.evterix.app.bean.authorization.WeiboToken;
import co.evterix.user.R;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.recommend.api.PhoneAccountApi;
import app.share.ShareHolder;
import app.user.cache.BindInfoManager;
import app.user.view.BindView2;
import app.util2.ResourceUtils;

import rx.android.schedulers.AndroidSchedulers;

import java.util.Map;

import rx.Observable;

public class BindPresenter extends RxPresenter implements BindContract {

    /**
     * Receives the outcomes from the subscriber classes, which read this public field.
     */
    public BindView2 bindView;

    public BindInfoManager bindDao;

    /**
     * Only the Activity constructor sets this; unbinding Weibo, QQ or WeChat passes it to
     * UMShareAPI.
     */
    public Activity activity;

    public PhoneAccountApi bindApi;

    public ShareHolder commonHelper;

    public ProgressToastView progressView;

    /**
     * Every callback is empty, so the outcome of deleting a UMShare authorization is not acted on.
     */
    public UMAuthListener authListener= new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA media, int action, Map<String, String> map) {

        }

        @Override
        public void onError(SHARE_MEDIA media, int action, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA media, int action) {

        }
    };

    //---------------------------------------------private method---------------------------------------------------

    /**
     * 保存第三方手机信息
     * @param mobile
     */
    private void saveMobileToken(String mobile, String code) {
        // Only the phone number is stored; the second argument is not used.
        MobileToken mobileToken= new MobileToken(mobile);
        bindDao.saveToken(mobileToken);
    }

    /**
     * 保存邮箱信息
     * @param email
     */
    private void saveMailToken(String email, String code){
        MailToken token= new MailToken(email);
        bindDao.saveToken(token);
    }

    /**
     * 保存第三方信息
     * @param thirdParty
     * @param qq_openid
     * @param qq_token
     * @param unionid
     */
    private void saveThirdPartToken(final String thirdParty, String qq_openid, String qq_token, String unionid) {
        ThirdPartToken thirdPartToken= null;
        // Maps the bind type to a token: weixin to WechatToken, weibov2 to WeiboToken and qq to
        // QQToken. Any other type builds nothing, so nothing is saved.
        if(thirdParty.equals(WEIXIN_TYPE)){
            thirdPartToken= new WechatToken(qq_openid,qq_token);
        }else if(thirdParty.equals(WEIBO_V2_TYPE)){
            thirdPartToken= new WeiboToken(qq_openid, qq_token);
        }else if(thirdParty.equals(QQ_TYPE)){
            thirdPartToken= new QQToken(qq_openid, qq_token);
        }

        if(thirdPartToken!=null){
            bindDao.saveToken(thirdPartToken);
        }
    }

    /**
     * 在本地删除第三方账号登录信息
     * @param thirdParty
     * @param suunto_zh_openid
     */
    private void unbindThirdPartToken(final String thirdParty, String suunto_zh_openid) {
        ThirdPartToken thirdPartToken= null;
        SHARE_MEDIA share_media= null;

        // Each matched type gets a token with empty values, so saveToken blanks its stored fields.
        // An unmatched type leaves the token null, which saveToken ignores.
        if(thirdParty.equals(BindContract.WEIBO_TYPE)){
            thirdPartToken= new WeiboToken("","");
            share_media= SHARE_MEDIA.SINA;
        }else if(thirdParty.equals(QQ_TYPE)){
            thirdPartToken= new QQToken("","");
            share_media= SHARE_MEDIA.QQ;
        }else if(thirdParty.equals(WEIXIN_TYPE)){
            thirdPartToken= new WechatToken("","");
            share_media= SHARE_MEDIA.WEIXIN;
        }else if(thirdParty.equals(MAIL_TYPE)){
            thirdPartToken= new MailToken("");
        }else if(thirdParty.equals(CELL_TYPE)){
            thirdPartToken= new MobileToken("");
        }

        bindDao.saveToken(thirdPartToken);

        //移除token重新授权
        if(share_media!=null){
            // Runs only for weibo, qq and weixin, the types given a SHARE_MEDIA, and needs
            // activity to be set.
            UMShareAPI.get(activity).deleteOauth(activity,share_media,authListener);
        }

    }

    //---------------------------------------------override method---------------------------------------------------

    /**
     * 发送短信验证码
     * @param mobile
     */
    @Override
    public void sendCellCode(final String mobile) {
        // Clears the progress text before the request; the SMS result and any error go to
        // SendCellCodeSubscriber.
        progressView.updateProgressText("");

        bindApi.sendVerificationCode(mobile).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SendCellCodeSubscriber(this, progressView));
    }


    /**
     * 解绑第三方账号
     * @param bindType
     */
    @Override
    public void unbindAccount(final String bindType, boolean needLogout) {
        progressView.showProgressRes(R.string.user_unbinding);

        // The local token is blanked in doOnNext, before observeOn. That happens on the emitting
        // thread and before UnbindSubscriber updates the view. The server response is passed along
        // but not read.
        bindApi.unbind("ubind",
                bindType).doOnNext(
                response -> unbindThirdPartToken(bindType, response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UnbindSubscriber(this, progressView,bindType, needLogout));
    }

    /**
     * 绑定第三方账号
     * @param bindType
     * @param openId
     * @param token
     */
    @SuppressWarnings("unchecked")
    @Override
    public void bindThirdPart(final String bindType, final String openId, final String token,
                             String unionid) {
        progressView.showFormattedMessageRes(R.string.user_binding, "");
        Observable<String> observable=null;
        // weixin and qq bind with the unionid, and weibov2 binds through bindDuid without it. Any
        // other type leaves observable null and sends no request.
        if(bindType.equals(WEIXIN_TYPE)||bindType.equals(QQ_TYPE)){
            observable= bindApi.bindThirdParty("bind", bindType, openId, token, unionid);
        }else if(bindType.equals(WEIBO_V2_TYPE)){
            observable= bindApi.bindDuid("bind", bindType, openId, token);
        }

        if(observable!=null){
            // The token is saved from the caller's openId and token, not from the server result.
            observable.doOnNext(result->saveThirdPartToken(bindType,openId,token,result))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BindThirdPartSubscriber(this, progressView,bindType));
        }
    }

    /**
     * 绑定邮箱
     * @param email
     */
    @Override
    public void bindMail(final String email) {
        progressView.showFormattedMessageRes(R.string.user_binding, ResourceUtils.getString(R.string.email));

        // The email is saved locally only after the server call succeeds.
        bindApi.bindMail("bind", MAIL_TYPE, email)
                .doOnNext(response-> saveMailToken(email,response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindMailSubscriber(this, progressView));
    }

    /**
     * 绑定手机
     * @param mobile 手机号码
     * @param code 验证码
     */
    @Override
    public void bindCell(final String mobile,
                         String code) {
        progressView.showFormattedMessageRes(R.string.user_binding, ResourceUtils.getString(R.string.user_cell_account));

        // The verification code goes only to the server; the cached record keeps just the number.
        bindApi.bindPhone("bind", CELL_TYPE, mobile, code)
                .doOnNext(response-> saveMobileToken(mobile,response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindCellSubscriber(this, progressView));
    }

    //---------------------------constructor---------------------------------

    public BindPresenter(BindView2 bindView,ProgressToastView progressView){
        // Leaves activity null, so an instance built this way cannot unbind social accounts.
        this.progressView= progressView;
        this.bindView= bindView;
        bindApi= ApiFactory.create(PhoneAccountApi.class);
        commonHelper= new ShareHolder();
        bindDao= new BindInfoManager();
    }

    public BindPresenter(Activity activity, BindView2 bindView, ProgressToastView progressView){
        this.progressView= progressView;
        this.bindView= bindView;
        bindApi= ApiFactory.create(PhoneAccountApi.class);
        commonHelper= new ShareHolder();
        bindDao= new BindInfoManager();
        this.activity= activity;
    }


    /**
     * Takes every collaborator from the caller and, like the first constructor, leaves activity
     * null.
     */
    public BindPresenter(PhoneAccountApi bindApi, BindInfoManager bindDao, ShareHolder umEngineHelper, ProgressToastView progressView, BindView2 bindView){
        this.bindApi= bindApi;
        this.commonHelper= umEngineHelper;
        this.progressView= progressView;
        this.bindView= bindView;
        this.bindDao= bindDao;
    }

}
