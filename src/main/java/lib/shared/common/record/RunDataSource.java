package lib.shared.common.record;

import android.content.Context;

import running.service.RunRecordFacade;

/**
 * The figures of the run in progress, read from the run's record.
 */
public class RunDataSource {
    private final RunRecordFacade facade;

    private RunDataSource(RunRecordFacade facade) {
        this.facade = facade;
    }

    public static RunDataSource get(Context context) {
        if (RunRecordFacade.getInstance() == null) {
            RunRecordFacade.init(context);
        }
        return new RunDataSource(RunRecordFacade.getInstance());
    }

    public int getMeter() {
        return facade.getMeter();
    }
}
