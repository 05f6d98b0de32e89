package co.evterix.app.eventbus;

/**
 * Posted when a join request was answered or a crew announcement changed.
 */
public class CrewAnnounceEvent {
}
