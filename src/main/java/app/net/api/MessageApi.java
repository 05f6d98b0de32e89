/*
 * Declares message calls: saving notification settings, listing messages since a time, the unread
 * count, message details, sending, and lookup by key, plus BaseApi's keyed JSON fetch.
 */
package app.net.api;

import co.evterix.app.domain.NewMessage;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;

public interface MessageApi extends BaseApi {
    Observable<JSONObject> saveMessageSettings(int page, int pageSize, int praise, int review, int interactive, int notice, int newFans, int nearbyHide);

    Observable<List<NewMessage>> fetchMessagesSince(long since);

    Observable<JSONObject> fetchUnreadCount();

    Observable<JSONObject> fetchMessageDetail(int messageId);

    Observable<String> sendMessage(String message);

    Observable<JSONObject> fetchMessageByKey(String key);
}
