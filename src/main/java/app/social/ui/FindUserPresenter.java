package app.social.ui;

import app.pay.presenter.Unsubscribable;

/**
 * 用户查找
 */

public interface FindUserPresenter extends Unsubscribable {

    /**
     * 加载热门用户
     */
    void loadHotUsers();

    /**
     * 查找用户
     *
     * @param key
     */
    void searchUsers(String key);

}
