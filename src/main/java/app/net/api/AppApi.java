/*
 * Declares the app-level calls: dynamic config and update info as raw text, and a statistics
 * upload answered with JSON.
 */
package app.net.api;

import co.evterix.app.model.helper.RequestParams;

import org.json.JSONObject;

import rx.Observable;

/**
 * 应用相关
 */
public interface AppApi {
    Observable<String> fetchDynamicConfig();

    Observable<String> fetchUpdateInfo();

    Observable<JSONObject> recordStatistics(RequestParams params);
}
