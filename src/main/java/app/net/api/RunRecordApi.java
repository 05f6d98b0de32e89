/*
 * Declares run-record calls: uploading, saving, updating and deleting records, listing them by
 * date, user or shoe, fetching one, and updating details and cover images. Record lookups return
 * RunRecord objects, while the other calls answer with JSON or text.
 */
package app.net.api;

import co.evterix.app.domain.RunRecord;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;

/**
 * 跑步记录相关
 */
public interface RunRecordApi {

    Observable<JSONObject> uploadRecord(RunRecord runRecord, int fid);

    /**
     * year is an int but month is passed as a String.
     */
    Observable<List<RunRecord>> fetchRecordsByDate(int year, String month);

    Observable<JSONObject> fetchRecordSummary(int touid, int year);

    Observable<JSONObject> deleteRecord(int fid, int postRunId);

    Observable<JSONObject> saveRecord(RunRecord record);

    Observable<List<RunRecord>> fetchRecordList(int touid);

    Observable<RunRecord> fetchRecord(int fid);

    Observable<JSONObject> uploadRecordWithSplits(RunRecord record, int touid, int fid);

    Observable<String> updateCoverImg(String coverImg, int fid);

    Observable<List<RunRecord>> fetchRecordsByShoe(int userShoeId);

    Observable<JSONObject> updateRecord(RunRecord record);

    Observable<JSONObject> fetchRecordByKey(String key);

    Observable<JSONObject> uploadRecordDetail(int fid, String memo, String imgs, int postRunId, String province, String city);
}
