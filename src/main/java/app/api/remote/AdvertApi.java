package app.api.remote;

import app.main.core.data.file.FileManager;
import app.net.api.MessageApi;

import co.evterix.app.db.MyInfo;
import co.evterix.app.domain.NewMessage;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;

/**
 * The message server's client (an older one, on AbstractApiClient): the push switches with the
 * unread counts, the message list and detail, and the scanned codes that the server resolves. The
 * paths are made up from the method names: to check.
 */
public class AdvertApi extends AbstractApiClient implements MessageApi {

    public AdvertApi() {
        this(MyInfo.getInstance(), null);
    }

    public AdvertApi(MyInfo account, FileManager fileManager) {
        super(account, fileManager);
    }

    @Override
    public String getTestBaseUrl() {
        return "http://message-test.runapp.example/";
    }

    @Override
    public String getBaseUrl() {
        return "http://message.runapp.example/";
    }

    /**
     * Saves the push switches (the last six values, as the message settings send them) and answers
     * with the server's "pushswitch".
     */
    @Override
    public Observable<JSONObject> saveMessageSettings(int page, int pageSize, int praise, int review, int interactive,
                                                   int notice, int newFans, int nearbyHide) {
        return fetchJsonAsync(buildUrl("message/setting"), newParams().put("page", page).put("pageSize", pageSize)
                .put("praise", praise).put("review", review).put("interactive", interactive)
                .put("notice", notice).put("newFans", newFans).put("nearbyHide", nearbyHide));
    }

    @Override
    public Observable<List<NewMessage>> fetchMessagesSince(long since) {
        return fetchAsync(buildUrl("message/list"), newParams().put("lasttime", since),
                new ResponseHandler<List<NewMessage>>() {
                    @Override
                    public List<NewMessage> parseData(JSONObject response, String data) {
                        return JSON.parseArray(data, NewMessage.class);
                    }
                });
    }

    /** The unread counts, with the user's push switches under "pushswitch". */
    @Override
    public Observable<JSONObject> fetchUnreadCount() {
        return fetchJsonAsync(buildUrl("message/unread"), newParams());
    }

    @Override
    public Observable<JSONObject> fetchMessageDetail(int messageId) {
        return fetchJsonAsync(buildUrl("message/detail"), newParams().put("messageId", messageId));
    }

    /** Sends a scanned code; the server answers with what it stands for. */
    @Override
    public Observable<String> sendMessage(String message) {
        return fetchAsync(buildUrl("message/send"), newParams().put("content", message),
                new ResponseHandler<String>() {
                    @Override
                    public String parseData(JSONObject response, String data) {
                        return data;
                    }
                });
    }

    @Override
    public Observable<JSONObject> fetchMessageByKey(String key) {
        return fetchJsonAsync(buildUrl("message/key"), newParams().put("key", key));
    }

    /** The object under key in the answer of url. */
    @Override
    public Observable<JSONObject> fetchJsonPair(String url, String key) {
        return fetchAsync(url, newParams(), new ResponseHandler<JSONObject>() {
            @Override
            public JSONObject parseData(JSONObject response, String data) {
                return response.optJSONObject(key);
            }
        });
    }
}
