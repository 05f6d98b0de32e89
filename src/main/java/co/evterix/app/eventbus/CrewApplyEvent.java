package co.evterix.app.eventbus;

/**
 * Posted when a crew's join requests change, so pending counts are read again.
 */
public class CrewApplyEvent {
}
