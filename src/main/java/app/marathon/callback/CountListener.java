/*
 * Receives the new count each time it changes.
 */
package app.marathon.callback;

public interface CountListener {
    void onCountChanged(int count);
}
