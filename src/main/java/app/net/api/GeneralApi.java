/*
 * Contract for general requests by URL, id, location, date, time or key, returning raw text, JSON
 * objects or string arrays. Several methods take an extra map next to the params, and signRequest
 * returns a string and may throw.
 */
package app.net.api;

import co.evterix.app.model.helper.RequestParams;

import java.util.Map;

import org.json.JSONObject;

import rx.Observable;

public interface GeneralApi {
    Observable<String> fetchText(String url, RequestParams params);

    Observable<JSONObject> fetchJsonWithParams(String url, RequestParams params);

    Observable<JSONObject> get(String url);

    Observable<JSONObject> requestJson(String url, RequestParams params);

    Observable<JSONObject> fetchJson(String url);

    /**
     * extraId is a boxed Integer, so callers can pass null.
     */
    Observable<JSONObject> fetchJsonById(int id, String idKey, Integer extraId);

    Observable<String> fetchTextPaged(String url, String name, String timeStamp, int page);

    Observable<JSONObject> fetchJsonByLocation(double latitude, double longitude);

    Observable<String> fetchTextByUser(String url, String name, String timeStamp, int uid);

    Observable<JSONObject> fetchJsonByDate(String url, String name, int majorId, int year, int month);

    /**
     * Takes float coordinates, unlike the double coordinates of fetchJsonByLocation.
     */
    Observable<String[]> fetchLocationTags(float latitude, float longitude);

    Observable<JSONObject> fetchJsonByKey(String key);

    Observable<JSONObject> fetchJsonPairs(String key, String value);

    Observable<String> fetchTextByPage(String url, String name, String timeStamp, int page);

    Observable<JSONObject> fetchJsonByTime(long timeStamp, int something, int anotherThing, int somethingElse, int anotherThingElse);

    /**
     * In AbstractApiClient, the methods with this signature merge the map into the request
     * parameters rather than sending it as HTTP headers.
     */
    Observable<JSONObject> fetchJsonWithHeaders(String url, RequestParams params, Map<String, String> headers);

    Observable<String> postText(String url, RequestParams params, Map<String, String> headers);

    Observable<JSONObject> postJson(String url, RequestParams params, Map<String, String> headers);

    /**
     * Declared to throw Exception, so callers must catch it or declare it.
     */
    String signRequest(String key, String url, String nothing, String headers, String signature) throws Exception;
}
