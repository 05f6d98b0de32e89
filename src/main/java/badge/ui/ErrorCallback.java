/*
 * Listener that receives one message string through onMessage.
 */
package badge.ui;

public interface ErrorCallback {
    void onMessage(String s);
}
