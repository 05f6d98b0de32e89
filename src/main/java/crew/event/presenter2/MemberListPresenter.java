/*
 * Declares loading one event's member list, cached first, then from the server.
 */
package crew.event.presenter2;

import app.pay.presenter.PresenterLifecycle;

public interface MemberListPresenter extends PresenterLifecycle {

    /**
     * 访问本地成员列表
     * 从后台加载成员，本地成员列表更新
     */
    void loadMembers(String eventId);

}
