package co.evterix.app.handler;

/**
 * One subject of the home screen's list, as the global settings give it.
 */
public class Subject {
}
