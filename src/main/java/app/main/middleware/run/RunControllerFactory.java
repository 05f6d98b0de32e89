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
    /** Set while the service is being ended: its release stops the voice, which calls stop again. */
    private static boolean stopping;

    public static RunController create(Context context) {
        return () -> {
            RunRecordFacade facade = RunRecordFacade.getInstance();
            if (!stopping && (facade == null || !facade.isStarted())) {
                stopping = true;
                try {
                    RunningServiceManager.destroyInstance(context);
                } finally {
                    stopping = false;
                }
            }
        };
    }
}
