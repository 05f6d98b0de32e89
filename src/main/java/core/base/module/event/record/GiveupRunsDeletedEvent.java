package core.base.module.event.record;

import java.util.List;

/**
 * Posted on the EventBus when a run conflict was resolved: the server id kept and those deleted.
 */
public class GiveupRunsDeletedEvent {
    public final int keepPostRunId;
    public final List giveupPostRunIds;

    public GiveupRunsDeletedEvent(int keepPostRunId, List giveupPostRunIds) {
        this.keepPostRunId = keepPostRunId;
        this.giveupPostRunIds = giveupPostRunIds;
    }
}
