/*
 * Immutable EventBus message that pairs the network's new state with the one it replaced, so
 * subscribers can react to the change.
 */
package app.base.download.event;

/**
 * The network changed: 0 none, 1 wifi, 2 mobile.
 */
public class NetworkChangeEvent {
    private final int state;
    private final int previousState;

    public NetworkChangeEvent(int state, int previousState) {
        this.state = state;
        this.previousState = previousState;
    }

    public int getState() { return state; }
    public int getPreviousState() { return previousState; }
}
