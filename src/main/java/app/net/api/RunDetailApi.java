/*
 * Declares per-record calls: fetching one run record and switching it between private and public
 * by record id.
 */
package app.net.api;

import co.evterix.app.domain.RunRecord;

import org.json.JSONObject;

import rx.Observable;

/**
 * 详情相关
 */
public interface RunDetailApi {
    Observable<JSONObject> setRecordPrivate(int recordId);

    Observable<RunRecord> fetchRunRecord(int recordId);

    Observable<JSONObject> setRecordPublic(int recordId);
}
