package app.main.middleware.run;

import android.content.Context;

import app.run.status.RunController;
import running.service.RunningServiceManager;
import running.service.RunRecordFacade;

/**
 * Makes the RunController that the voice prompter stops once its last prompt has played: it ends
 * the running service unless a run is still going.
 */
public class RunControllerFactory {

    public static RunController create(Context context) {
        return () -> {
            RunRecordFacade facade = RunRecordFacade.getInstance();
            if (facade == null || !facade.isStarted()) {
                RunningServiceManager.destroyInstance(context);
            }
        };
    }
}
