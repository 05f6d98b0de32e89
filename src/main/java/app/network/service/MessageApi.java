/*
 * Retrofit interface for message endpoints on the host marked api, with each call returned as an
 * RxJava 1 Observable. The GET calls list messages paged by lastDateline, list push messages,
 * count unread messages and fetch unread interactive users. The form-encoded POSTs mark messages
 * or push messages as read and delete a message, and only these three carry @ImAuthHeader.
 */
package app.network.service;

import app.net.api.ImAuthHeader;
import co.evterix.app.api.PriradexHost;
import co.evterix.app.bean.User;
import co.evterix.middleware.bean.message.PushData;
import co.evterix.middleware.bean.message.UnreadMsg;
import co.evterix.middleware.bean.message.UnreadMsgNum;

import java.util.List;

import rx.Observable;

@PriradexHost(PriradexHost.Host.api)
public interface MessageApi {

    /**
     * 获取消息列表
     *
     * @param type         消息类型
     * @param size         分页的大小
     */
    @retrofit2.http.GET("/message/list")
    Observable<List<UnreadMsg>> listMessages(@retrofit2.http.Query("lastDateline") long lastDateline, @retrofit2.http.Query("size") int size, @retrofit2.http.Query("type") int type);

    /**
     * Here lastDateline is sent as a String, unlike the long that listMessages uses.
     */
    @retrofit2.http.GET("/pushmessage/list")
    Observable<PushData> listPushMessages(@retrofit2.http.Query("lastDateline") String lastDateline);

    /**
     * 获取未读消息条数
     */
    @retrofit2.http.GET("/message/unreadNum")
    Observable<UnreadMsgNum> getUnreadMessageNum();

    /**
     * 消息已读，标记为已读
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/message/read")
    @ImAuthHeader
    Observable<String> markMessagesRead(@retrofit2.http.Field("lastDateline") long lastDateline, @retrofit2.http.Field("type") int type);

    /**
     * 推送消息已读，标记为已读
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/pushmessage/read")
    @ImAuthHeader
    Observable<String> markPushMessagesRead(@retrofit2.http.Field("readMessages") String readMessages);

    /**
     * Form POST that deletes one message identified by its mid.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/message/del")
    @ImAuthHeader
    Observable<String> deleteMessage(@retrofit2.http.Field("mid") long mid);

    /**
     * Returns the unread interactive users as a single User object, not a list.
     */
    @retrofit2.http.GET("/pushmessage/getUnReadInteractiveUser")
    Observable<User> getUnreadInteractiveUsers();
}
