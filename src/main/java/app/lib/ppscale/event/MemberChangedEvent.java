package app.lib.ppscale.event;

/**
 * Posted on the EventBus when the body scale's current member has changed.
 */
public class MemberChangedEvent {
}
