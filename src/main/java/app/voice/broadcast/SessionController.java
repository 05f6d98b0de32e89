package app.voice.broadcast;

import android.content.Context;

import app.core2.VoicePlayer;
import co.evterix.app.jni.RecordManager;

/**
 * The metronome of the run: beats at the set cadence while the run is running and the metronome
 * is on, and is silent otherwise.
 */
public class SessionController {
    private final Context context;
    private final RecordManager recordManager;
    private int beatMillis;

    public SessionController(Context context, RecordManager recordManager) {
        this.context = context.getApplicationContext();
        this.recordManager = recordManager;
    }

    /**
     * Applies the current settings and status: starts, changes or stops the beat.
     */
    public void refresh() {
        RecordManager.Info info = recordManager.getRunInfo();
        int millis = 0;
        if (recordManager.isRunning() && info.isMetronomeOpen() && info.getMetronomeValue() > 0) {
            int interval = info.getMetronomeInterval();
            millis = (int) (60f / (interval > 1 ? info.getMetronomeValue() / interval : info.getMetronomeValue()) * 1000);
        }
        if (millis == beatMillis) {
            return;
        }
        beatMillis = millis;
        VoicePlayer player = VoicePlayer.getInstance(context, info.getVoiceFilePath());
        if (millis > 0) {
            player.startLoop(-1, 500f / millis);
        } else {
            player.stopLoop();
        }
    }

    /**
     * Called every tick: keeps the beat in step with settings changed meanwhile.
     */
    public void flush() {
        refresh();
    }

    public void onResume() {
        refresh();
    }

    public void onStart() {
        refresh();
    }

    public void onStop() {
        beatMillis = 0;
        VoicePlayer.getInstance(context, null).stopLoop();
    }
}
