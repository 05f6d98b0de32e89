package app.run.status;

/**
 * Handed out by UserService2.getUserUi(): the user's real-name state, set once verified and
 * refreshed from the server.
 */
public interface ShareMenu {
    void onRealNameVerified(boolean isReal);

    void refreshRealName();
}
