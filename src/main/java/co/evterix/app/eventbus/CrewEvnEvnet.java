package co.evterix.app.eventbus;

/**
 * Posted when a crew's events change.
 */
public class CrewEvnEvnet {
}
