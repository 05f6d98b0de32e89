/*
 * Receives each new progress value as it changes.
 */
package app.marathon.callback;

public interface ProgressListener {
    void onProgressChanged(int progress);
}
