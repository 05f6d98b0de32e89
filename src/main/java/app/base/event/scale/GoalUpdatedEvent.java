package app.base.event.scale;

/**
 * Posted on the EventBus when a body scale member's goal has been saved.
 */
public class GoalUpdatedEvent {
}
