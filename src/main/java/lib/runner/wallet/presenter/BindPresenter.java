package lib.runner.wallet.presenter;

/**
 * 钱包绑定手机: binds the wallet to a phone with the code sent to it.
 */
public interface BindPresenter {
    /** phone as "86-13800000000". */
    void bindMobile(String phone, String verifyCode);
}
