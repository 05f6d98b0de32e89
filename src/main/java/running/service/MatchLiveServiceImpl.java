package running.service;

import android.content.Context;
import android.location.Location;

import com.grouter.RouterComponent;

/**
 * The run's side of a live race (match live), handed out by GComponentCenter: the running service
 * tells it when a run starts and how far it has come, the voice prompter when a prompt was played,
 * and the race screen when the runner enters live mode. It keeps the live mode and the run's last
 * progress for the race's reports (MatchLiveManager), which are not in this build yet.
 */
@RouterComponent(protocol = MatchLiveServiceImpl.class)
public class MatchLiveServiceImpl {
    private static Context appContext;
    private static boolean liveMode;
    private static int meter;
    private static int second;
    private static Location location;

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public void onLiveModeEntered(Context context) {
        init(context);
        liveMode = true;
    }

    public void onRunningStart() {
        meter = 0;
        second = 0;
    }

    public void onRunningUpdate(int meter, int second, Location location) {
        if (!liveMode) {
            return;
        }
        MatchLiveServiceImpl.meter = meter;
        MatchLiveServiceImpl.second = second;
        MatchLiveServiceImpl.location = location;
    }

    public void onVoicePlayed() {
    }
}
