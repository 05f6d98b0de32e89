package app.net.api;

import co.evterix.app.domain.RunRecord;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;

/**
 * 跑步记录相关
 */
public interface RunRecordApi {

    Observable<JSONObject> uploadRecord(RunRecord runRecord, int something);

    Observable<List<RunRecord>> fetchRecordsByDate(int phase, String date);

    Observable<JSONObject> fetchRecordSummary(int param1, int param2);

    Observable<JSONObject> fetchRecordStats(int param1, int param2);

    Observable<JSONObject> saveRecord(RunRecord record);

    Observable<List<RunRecord>> fetchRecordList(int page);

    Observable<RunRecord> fetchRecord(int recordId);

    Observable<JSONObject> uploadRecordWithSplits(RunRecord record, int content, int link);

    Observable<String> fetchRecordText(String url, int nothing);

    Observable<List<RunRecord>> fetchRecordsPage(int page);

    Observable<JSONObject> updateRecord(RunRecord record);

    Observable<JSONObject> fetchRecordByKey(String key);

    Observable<JSONObject> uploadRecordDetail(int uid, String param1, String param2, int param3, String recordId, String extraData);
}
