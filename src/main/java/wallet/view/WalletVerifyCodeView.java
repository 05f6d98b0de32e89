package wallet.view;

import app.wallet.ui.code.CodeVerifyView;

/**
 * 跑步钱包 发送验证码
 */
public interface WalletVerifyCodeView extends CodeVerifyView {
    /**
     * 验证码 发送成功
     */
    void onVerifyCodeSent();

    /**
     * 展示信息
     *
     * @param msg 相关信息
     */
    void showMessage(String msg);
}
