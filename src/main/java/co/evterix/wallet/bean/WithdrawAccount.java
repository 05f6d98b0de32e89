package co.evterix.wallet.bean;

import java.io.Serializable;

/**
 * 提现账户: one bound Alipay (platform 1) or WeChat (platform 2) account, as /withdrawAccount/list
 * answers it.
 */
public class WithdrawAccount implements Serializable {
    public int withdrawAccountId;
    public int withdrawPlatform;
    public String withdrawAccount;
    public String nickname;
    /**
     * The service charge in percent, e.g. 0.6.
     */
    public double withdrawFee;

    public int getWithdrawAccountId() {
        return withdrawAccountId;
    }

    public int getWithdrawPlatform() {
        return withdrawPlatform;
    }

    public String getWithdrawAccount() {
        return withdrawAccount;
    }

    public String getNickname() {
        return nickname;
    }

    public double getWithdrawFee() {
        return withdrawFee;
    }
}
