package core.base.module.event.record;

/**
 * Posted on the EventBus when one run was deleted: its local fid and its server id.
 */
public class RunRecordDeletedEvent {
    public final int fid;
    public final int postRunId;

    public RunRecordDeletedEvent(int fid, int postRunId) {
        this.fid = fid;
        this.postRunId = postRunId;
    }
}
