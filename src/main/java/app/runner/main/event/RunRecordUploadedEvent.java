package app.runner.main.event;

/**
 * Posted on the EventBus when a run record has reached the server.
 */
public class RunRecordUploadedEvent {
}
