package app.voice.broadcast;

import android.content.Context;

import co.evterix.app.jni.RecordManager;

/**
 * A voice of the run, driven by the running service: the start voice when the run starts or
 * resumes, the finish voice when it ends, and the player released some time after.
 */
public abstract class BaseVoicePrompter {
    private final Context context;
    private final RecordManager recordManager;

    public BaseVoicePrompter(Context context, RecordManager recordManager) {
        this.context = context.getApplicationContext();
        this.recordManager = recordManager;
    }

    public Context getContext() {
        return context;
    }

    public RecordManager getRecordManager() {
        return recordManager;
    }

    public RecordManager.Info getVoiceSettings() {
        return recordManager.getRunSettings();
    }

    /** The run starts. */
    public void onResume() {
        playStartVoice();
    }

    /** The run resumes after a pause. */
    public void onStart() {
        playStartVoice();
    }

    /** The run ends: the player is let go once the finish voice has played. */
    public void onStop() {
        releaseDelayed();
    }

    public void announceFinish(int meter, int second) {
        playStopVoice();
    }

    /** The service goes away: what is playing stops. */
    public void release() {
        stopVoice();
    }

    public abstract void releaseDelayed();

    public abstract void playStopVoice();

    public abstract void playStartVoice();

    public abstract void stopVoice();
}
