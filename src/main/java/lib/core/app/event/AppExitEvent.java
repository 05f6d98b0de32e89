package lib.core.app.event;

/**
 * Posted when the user leaves the app from the home screen.
 */
public class AppExitEvent {
}
