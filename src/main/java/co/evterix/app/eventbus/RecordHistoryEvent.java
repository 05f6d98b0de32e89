package co.evterix.app.eventbus;

/**
 * Posted when the stored run history has changed.
 */
public class RecordHistoryEvent {
}
