/*
 * Declares loading a crew's events either from local storage or from the server.
 */
package crew.event.presenter2;

import app.pay.presenter.PresenterLifecycle;

public interface EventListPresenter extends PresenterLifecycle {
    /**
     * 从本地读取活动列表
     */
    void loadEventList(int crewId, int nodeId);

    /**
     * 从服务器读取活动列表
     */
    void loadMergedEvents(int crewId, int nodeId);
}
