package app.api.remote;

import co.evterix.app.db.MyInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;

/**
 * The app's own API server. fetchLocationTags asks it for the address levels of a place that the
 * map SDK has no city for (outside its data): the answer's data is an array, first and second
 * level first.
 */
public class RunnerApi extends AbstractApiClient {

    public RunnerApi() {
        super(MyInfo.getInstance(), null);
    }

    @Override
    public String getTestBaseUrl() {
        return "http://api-test.runapp.example/";
    }

    @Override
    public String getBaseUrl() {
        return "http://api.runapp.example/";
    }

    public Observable<String[]> fetchLocationTags(float latitude, float longitude) {
        return fetchAsync(buildUrl("location/tags"), newParams().put("latitude", latitude).put("longitude", longitude),
                new ResponseHandler<String[]>() {
                    @Override
                    public String[] parseData(JSONObject response, String data) {
                        JSONArray array = response.optJSONArray("data");
                        if (array == null) {
                            return null;
                        }
                        String[] tags = new String[array.length()];
                        for (int i = 0; i < tags.length; i++) {
                            tags[i] = array.optString(i);
                        }
                        return tags;
                    }
                });
    }
}
