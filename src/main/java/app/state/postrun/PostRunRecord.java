/*
 * Wraps a RunRecord and reads the fid and postRunId straight from it.
 */
package app.state.postrun;

import co.evterix.app.domain.RunRecord;

/**
 * 运动记录状态容器
 */
public class PostRunRecord {

    public PostRunRecord(RunRecord runRecord) {
        this.runRecord = runRecord;
    }

    public RunRecord runRecord;

    /**
     * Both ID getters call into runRecord, so they throw NullPointerException when it is null.
     */
    public int getFid() {
        return runRecord.getFid();
    }

    public int getPostRunId() {
        return runRecord.getPostRunId();
    }

    public RunRecord getRunRecord() {
        return runRecord;
    }
}
