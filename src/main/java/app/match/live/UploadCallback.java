/*
 * Receives a run record upload's outcome: the record with pace result, or the error.
 */
package app.match.live;

import co.evterix.app.domain.RunRecord;

import org.json.JSONObject;

public interface UploadCallback {

    void onUploadSuccess(RunRecord runRecord, JSONObject paceResult);

    void onUploadError(Throwable throwable );
}
