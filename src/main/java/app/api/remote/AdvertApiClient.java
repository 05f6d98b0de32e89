/*
 * Client for the notification list: fetchNotifyList builds its URL on a separate advert host, test
 * or live by the shared test-server flag, and fetches it as JSON through fetchJsonAsync.
 */
package app.api.remote;

import app.core.UserInfo2;
import app.net.api.AdvertApi;
import app.main.core.data.file.FileManager;

import org.json.JSONObject;

import rx.Observable;

public class AdvertApiClient extends AbstractApiClient implements AdvertApi {

    public AdvertApiClient(UserInfo2 account,
                           FileManager fileManager) {
        super(account, fileManager);
    }

    /**
     * Bypasses buildUrl and its release and beta rules; only the static test flag picks between
     * the two hosts.
     */
    private String buildAdvertUrl(String path) {
        if (isTestServer()) {
            return "http://advert-test.api.runapp.example/" + path;
        }
        return "http://advert.api.runapp.example/" + path;
    }

    @Override
    public String getTestBaseUrl() {
        return "http://api-test.runapp.example/";
    }

    @Override
    public String getBaseUrl() {
        return "http://api.runapp.example/";
    }

    @Override
    public Observable<JSONObject> fetchNotifyList() {
        return fetchJsonAsync(buildAdvertUrl("notify-list"), newParams());
    }
}
