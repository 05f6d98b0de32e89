package co.evterix.app.eventbus;

/**
 * The runner reached an egg and unlocked it.
 */
public class UnlockRunEggEvent {
}
