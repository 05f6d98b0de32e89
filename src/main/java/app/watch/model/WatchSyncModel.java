/*
 * Declares an empty class with no fields or methods.
 */
package app.watch.model;

public class WatchSyncModel {
}
