package app.lib.ppscale.event;

/**
 * Posted on the EventBus when the body scale account has no member yet.
 */
public class NoMemberEvent {
}
