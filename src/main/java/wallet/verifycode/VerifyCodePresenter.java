package wallet.verifycode;

import app.pay.presenter.Unsubscribable;

/**
 * 发送验证码
 */
public interface VerifyCodePresenter extends Unsubscribable {
    /**
     * 发送验证码
     */
    void sendVerifyCode();

    /**
     * 发送验证码 发送到指定手机
     *
     * @param phoneNum 手机号码
     */
    void sendVerifyCodeToMobile(String phoneNum);
}
