package co.evterix.app.eventbus;

/**
 * The run's status changed (started, paused, resumed or stopped).
 */
public class RunningStatusChangeEvent {
    public final int status;

    public RunningStatusChangeEvent(int status) {
        this.status = status;
    }
}
