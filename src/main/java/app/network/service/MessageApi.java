package app.network.service;

import app.core.base.net.api.auth.annotation.ImAuthHeader;
import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.User;
import co.evterix.middleware.bean.message.PushData;
import co.evterix.middleware.bean.message.UnreadMsg;
import co.evterix.middleware.bean.message.UnreadMsgNum;

import java.util.List;

import rx.Observable;

/**
 * Calls that change message state carry ImAuthHeader; the list and count reads do not.
 */
@PriradexHost(PriradexHost.Host.api)
public interface MessageApi {

    /**
     * 获取消息列表
     *
     * @param type         消息类型
     * @param size         分页的大小
     */
    @p.b0.f_2("/message/list")
    Observable<List<UnreadMsg>> listMessages(@p.b0.c_2("lastDateline") long lastDateline, @p.b0.c_2("size") int size, @p.b0.c_2("type") int type);

    /**
     * Same paging field as listMessages, but taken as a String.
     */
    @p.b0.f_2("/pushmessage/list")
    Observable<PushData> listPushMessages(@p.b0.c_2("lastDateline") String lastDateline);

    /**
     * 获取未读消息条数
     */
    @p.b0.f_2("/message/unreadNum")
    Observable<UnreadMsgNum> getUnreadMessageNum();

    /**
     * 消息已读，标记为已读
     */
    @p.b0.o("/message/read")
    @ImAuthHeader
    Observable<String> markMessagesRead(@p.b0.c_2("lastDateline") long lastDateline, @p.b0.c_2("type") int type);

    /**
     * 推送消息已读，标记为已读
     */
    @p.b0.o("/pushmessage/read")
    @ImAuthHeader
    Observable<String> markPushMessagesRead(@p.b0.c_2("readMessages") String readMessages);

    /**
     * Deletes a single message by its mid.
     */
    @p.b0.o("/message/del")
    @ImAuthHeader
    Observable<String> deleteMessage(@p.b0.c_2("mid") long mid);

    /**
     * Returns one User object, not a list.
     */
    @p.b0.f_2("/pushmessage/getUnReadInteractiveUser")
    Observable<User> getUnreadInteractiveUsers();
}
