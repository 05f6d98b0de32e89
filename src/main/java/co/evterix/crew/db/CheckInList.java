package co.evterix.crew.db;

/**
 * A crew's check-in list.
 */
public class CheckInList {
}
