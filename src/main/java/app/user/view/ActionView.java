/*
 * Callback that reports an action's outcome as a result code and a message.
 */
package app.user.view;

public interface ActionView {
    void onResult(int code, String msg);
}
