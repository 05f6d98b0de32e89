package app.run.status;

/**
 * Handed out by AppService.getBadgeUi().
 */
public interface TaskCallback {
}
