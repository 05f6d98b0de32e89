package co.evterix.app.eventbus;

/**
 * The runner changed which data the running screen shows.
 */
public class DataCustomEvent {
}
