package co.evterix.app.eventbus;

/**
 * Posted on the EventBus once the user's account is linked to the race calendar's mini program.
 */
public class AssociatRoutineSuccessEvent {
}
