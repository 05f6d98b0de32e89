package app.social.ui;

import app.pay.presenter.Unsubscribable;

/**
 * Every method returns void, so any result must reach the caller some other way.
 */
public interface BlackListView extends Unsubscribable {

    /**
     * 加入黑名单
     *
     * @param uid
     */
    void addBlackList(int uid);

    /**
     * 检查是否在黑名单中
     *
     * @param uid
     */
    void checkBlackList(int uid);

    /**
     * 移出黑名单
     *
     * @param uid
     */
    void removeBlackList(int uid);

    /**
     * 获取黑名单
     *
     */
    void getBlackList();

}
