package co.evterix.app.eventbus;

/**
 * A phone call came in during a run.
 */
public class IncomingTelegramEvent {
}
