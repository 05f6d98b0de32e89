/*
 * Shared contract for fetching one named JSON object out of a URL's answer.
 */
package app.net.api;

import org.json.JSONObject;

import rx.Observable;

public interface BaseApi {
    Observable<JSONObject> fetchJsonPair(String url, String key);
}
