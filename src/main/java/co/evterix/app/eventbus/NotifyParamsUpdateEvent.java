package co.evterix.app.eventbus;

/**
 * The global settings (NotifyParams) were read anew.
 */
public class NotifyParamsUpdateEvent {
}
