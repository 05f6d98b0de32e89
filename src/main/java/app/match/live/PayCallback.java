package app.match.live;

import co.evterix.app.bean.UnionPayParams;
import co.evterix.app.bean.WechatPayParams;

/**
 * 支付回调
 * 此处区分支付方式
 */
public interface PayCallback {

    /**
     * 跳转微信支付
     */
    void payWechat(WechatPayParams chargeInfo);

    /**
     * 跳转银联支付
     */
    void payUnion(UnionPayParams data);

    /**
     * 掉起云闪付
     */
    void confirmUnionPay(UnionPayParams data);

    /**
     * 支付失败
     */
    void onPayFailed();

    /**
     * 支付错误
     */
    void onPayError(String msg);

    /**
     * 支付取消
     */
    void onPayCancel();

    /**
     * 支付弹层消失
     */
    void onPayDismiss();
}
