/*
 * Maps sync error codes to string-resource messages and tracks per-record sync state in a
 * preference store named DeviceDataSync. Status is kept under the fid and the failure reason under
 * fid plus _reason, so writers and readers must use the same fid string.
 */
package app.watch.sync;

import android.content.Context;

import co.evterix.app.watch.R;

import app.util2.PreferenceStore;

public class SyncErrorCodes {
    public static final int ERROR_DISTANCE_TOO_SHORT = 101;
    public static final int ERROR_NOT_STOPWATCH_OR_RUN = 102;
    public static final int ERROR_NO_PATH = 103;
    public static final int ERROR_SYNC_BY_OTHER = 104;
    public static final int ERROR_NOT_PRIRADEX_RECORD = 105; //同步的记录检测到并非本应用自己的



    private PreferenceStore store = PreferenceStore.of("DeviceDataSync");

    /**
     * Codes 101 to 105 each get their own message; any other code, 0 included, gets the generic
     * sync-failure text.
     */
    public static String getErrorMessage(Context context, int errorCode) {

        switch (errorCode) {
            case ERROR_DISTANCE_TOO_SHORT:
                return context.getResources().getString(R.string.invalid_distance_or_time_too_short);
            case ERROR_NOT_STOPWATCH_OR_RUN:
                return context.getResources().getString(R.string.invalid_not_from_stopwatch_or_run);
            case ERROR_NO_PATH:
                return context.getResources().getString(R.string.invalid_no_path);
            case ERROR_SYNC_BY_OTHER:
                return context.getResources().getString(R.string.invalid_synchronization_by_other);
            case ERROR_NOT_PRIRADEX_RECORD:
                return context.getResources().getString(R.string.invalid_chose_priradex_record);
            default:
                return context.getResources().getString(R.string.syc_fail);
        }
    }

    public void saveFailReason(String fid, int reason) {
        store.putInt(fid + "_reason", reason);
        // Failure is status 3 and markSyncing writes 2; a fid never written reads as status 0 and
        // reason 0.
        store.putInt(fid, 3);
    }

    public void markSyncing(String fid) {
        store.putInt(fid, 2);
    }

    public int getFailReason(String fid) {
        return store.getInt(fid + "_reason", 0);
    }

    public int getSyncStatus(String fid) {
        return store.getInt(fid, 0);
    }

    /**
     * Wipes every status and reason for all records.
     */
    public void clear() {
        store.clear();
    }
}
