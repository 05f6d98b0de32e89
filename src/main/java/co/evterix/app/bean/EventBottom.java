package co.evterix.app.bean;

/**
 * The last row of the race page, after its sections.
 */
public class EventBottom {
}
