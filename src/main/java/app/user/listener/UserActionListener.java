/*
 * Reports an action, keyed by what, as failed with a message, done, or cancelled.
 */
package app.user.listener;

public interface UserActionListener {
    void onActionFailed(int what, String msg);

    void onActionDone(int what);

    void onActionCancelled(int what);
}
