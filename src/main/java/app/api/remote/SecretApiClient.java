/*
 * Client for one fixed JSON file: fetchSecretList reads it through the cache-then-network path of
 * fetchCached and uses fastjson to parse the data string into a list of beans.
 */
package app.api.remote;

import co.evterix.app.bean.PriraDexSecretEntity;
import co.evterix.app.db.MyInfo;

import com.alibaba.fastjson.JSON;

import app.net.api.CachedResult;
import app.net.api.SecretApi;
import app.main.core.data.file.FileManager;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;

public class SecretApiClient extends AbstractApiClient implements SecretApi {

    public SecretApiClient(MyInfo account,
                           FileManager fileManager) {
        super(account, fileManager);
    }

    @Override
    public String getTestBaseUrl() {
        // Both base URLs name the same file, so the test and beta rules of buildUrl lead to the
        // same address.
        return "http://files.runapp.example/more-secret/more_secret_android.json";
    }

    @Override
    public String getBaseUrl() {
        return "http://files.runapp.example/more-secret/more_secret_android.json";
    }

    @Override
    public Observable<CachedResult<List<PriraDexSecretEntity.DataBean>>> fetchSecretList() {
        // Null params make the cache key the hash of the URL alone. For cached entries, data holds
        // the "data" or "datas" field string.
        return fetchCached(getBaseUrl(), null, new ResponseHandler<List<PriraDexSecretEntity.DataBean>>() {
            @Override
            public List<PriraDexSecretEntity.DataBean> parseData(JSONObject response, String data) {
                return JSON.parseArray(data, PriraDexSecretEntity.DataBean.class);
            }
        });
    }
}
