package wallet.withdraw;

import app.pay.presenter.Unsubscribable;

/**
 * 添加 删除 账户 提现任务
 */
public interface WithdrawAccountEditPresenter extends Unsubscribable {
    /**
     * 删除提款账户
     *
     * @param withdrawAccountId 待删除的提现账号id
     */
    void deleteWithdrawAccount(int withdrawAccountId);

    /**
     * 添加提现账户
     *
     * @param withdrawNickname 用户昵称
     * @param verifyCode       用户验证码
     * @param withdrawAccount  提现账号
     * @param withdrawPlatform 提现账户类型
     * @param withdrawUname    提现账户的用户名
     */
    void addWithdrawAccount(String withdrawNickname, String verifyCode, String withdrawAccount, int withdrawPlatform, String withdrawUname);
}
