package co.evterix.app.eventbus;

/**
 * Posted every ten seconds of the running service, for the notification and the screens.
 */
public class RunningUpdateNotifyEvent {
    public final long on5sTimer;

    public RunningUpdateNotifyEvent(long on5sTimer) {
        this.on5sTimer = on5sTimer;
    }
}
