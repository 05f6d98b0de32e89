package app.run.status;

/**
 * Handed out by MiddlewareService.getSafeUi().
 */
public interface RunController {
}
