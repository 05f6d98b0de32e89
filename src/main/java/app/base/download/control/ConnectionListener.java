package app.base.download.control;

/**
 * Told when the network is lost.
 */
public interface ConnectionListener {
    void onDisconnect();
}
