package crew.event.presenter2;

import android.net.Uri;

import co.evterix.crew.bean.crew.event.CrewEventDetailEntity;

import app.pay.presenter.PresenterLifecycle;

/**
 * View contract for one event's detail screen: content, join count and join state, edit rights,
 * cover image, empty state, the cancel result and whether the event has started.
 */
public interface CrewEventDetailView extends PresenterLifecycle {

    /**
     * 显示活动详情
     * */
    void showEventDetail(CrewEventDetailEntity detail);

    /**
     * 显示活动报名人数
     * @param memberCount 人数
     * */
    void showJoinedCount(int memberCount);

    /**
     * 设置编辑权限
     * @param enabled 是否可编辑
     * */
    void setEditEnabled(boolean enabled);

    /**
     * 设置报名状态
     * @param eventId 活动id
     * @param join 是否报名
     * */
    void setJoinState(String eventId, boolean join);

    /**
     * 跳转到编辑活动界面
     * */
    void showEventEditor(CrewEventDetailEntity eventEntity);

    /**
     * 显示取消结果
     * */
    void showCancelResult(int crewId, String eventId);

    void showMessage(String message);

    /**
     * 显示活动封面
     *
     * @param isTemp   是否临时文件
     */
    void showEventCover(final CrewEventDetailEntity detail, final Uri localUri, final boolean isTemp);

    /**
     * 显示空状态
     */
    void showEmptyState();

    /**
     * 活动是否已开始
     *
     * @return true已开始, false未开始
     */
    boolean isEventStarted();

    /**
     * 取消
     */
    void cancel();
}
