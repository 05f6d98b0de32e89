package lib.core.app.event;

/**
 * Posted when an online marathon's run record was uploaded, so its records are read again.
 */
public class MarathonRecordUploadEvent {
}
