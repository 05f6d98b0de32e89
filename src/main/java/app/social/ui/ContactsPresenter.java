package app.social.ui;

import app.pay.presenter.Unsubscribable;

import java.util.List;

/**
 * 通讯录 Presenter
 */

public interface ContactsPresenter extends Unsubscribable {

    /**
     * 加载通讯录中，已注册用户
     *
     * @param phoneNumList 通讯录中的好友手机号列表
     * @param myUid        当前用户 uid，用于生成签名
     */
    void loadContacts(List<String> phoneNumList, int myUid);
}
