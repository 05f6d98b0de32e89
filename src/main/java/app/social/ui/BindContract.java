package app.social.ui;

import app.api.param.ParamName;

import app.pay.presenter.Unsubscribable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 绑定相关窗口的接口
 */
public interface BindContract extends Unsubscribable{

    /**
     * Type strings sent to the server and compared in BindPresenter. WEIBO_TYPE is matched when
     * unbinding, WEIBO_V2_TYPE when binding.
     */
    String MAIL_TYPE = "mail";
    String CELL_TYPE = "cell";
    String WEIBO_TYPE = "weibo";
    String WEIBO_V2_TYPE = "weibov2";
    String WEIXIN_TYPE = "weixin";
    String QQ_TYPE = "qq";
    String SUUNTO_ZH_TYPE = "suunto_zh";


    /**
     * Source retention and no members, so it leaves nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ParamKey{
    }

    /**
     * 发送短信验证码
     * @param mobile
     */
    void sendCellCode(@ParamName("cellNumber") String mobile);

    /**
     * 解绑第三方账号
     * @param thirdPartName
     */
    void unbindAccount(String thirdPartName, boolean isThirdPartAccount);

    /**
     * 绑定第三方账号
     * @param typeName
     * @param openId
     * @param token
     */
    void bindThirdPart(String typeName, String openId, String token, String unionid);

    /**
     * 绑定邮箱
     * @param email
     */
    void bindMail(@ParamName("mail") String email);

    /**
     * 绑定手机
     * @param mobile 手机号码
     * @param code 验证码
     */
    void bindCell(@ParamName("cellNumber")String mobile,@ParamName("cellVerificationCode") String code);
}
