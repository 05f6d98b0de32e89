/*
 * Base class for service parts that share one RecordManager. Subclasses reach the record, its run
 * info and the application context through the getters. They may override onRunningResume, which
 * does nothing here, and they must implement onDestroy.
 */
package co.evterix.app.running.handler;

import android.content.Context;

import co.evterix.app.jni.RecordManager;

/**
 * A part of the running service that works on the current record.
 */
public abstract class RunningBaseHandler {
    private final Context mContext;
    private final RecordManager mRecordManager;

    public RunningBaseHandler(Context context, RecordManager recordManager) {
        // The application context outlives any Activity or Service, so holding it does not keep
        // the caller alive.
        mContext = context.getApplicationContext();
        mRecordManager = recordManager;
    }

    public Context getContext() {
        return mContext;
    }

    public RecordManager getRecordManager() {
        return mRecordManager;
    }

    /**
     * Asks the RecordManager on every call, so this always reflects its current run info and
     * nothing is cached here.
     */
    public RecordManager.Info getInfo() {
        return mRecordManager.getRunInfo();
    }

    public void onRunningResume() {
    }

    public abstract void onDestroy();
}
