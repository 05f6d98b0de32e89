package co.evterix.app.bean;

/**
 * The device that recorded a run, as the feed server answers for a run id; no caller reads a
 * field yet.
 */
public class RecordDevice {
}
