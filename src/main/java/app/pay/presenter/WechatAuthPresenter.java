/*
 * Contract for signing in through WeChat with an app id, secret and authorization code.
 */
package app.pay.presenter;

public interface WechatAuthPresenter extends Unsubscribable {
    void loginWithWechat(String appid, String secrete, String code);
}
