package app.run.status;

/**
 * Handed out by MiddlewareService.getSafeUi().
 */
public interface RunController {
    /**
     * Stops the run's background work, once a voice prompt has ended.
     */
    void stop();
}
