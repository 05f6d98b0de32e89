package co.evterix.app.eventbus;

/**
 * Posted on the EventBus once a second while a run is recorded; the ride map redraws its line.
 */
public class OnTimer1sActionEvent {
}
