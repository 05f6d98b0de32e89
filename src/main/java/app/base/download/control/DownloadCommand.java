package app.base.download.control;

/**
 * Posted on the EventBus to control the running download; stop ends it.
 */
public class DownloadCommand {
    private final boolean stop;

    public DownloadCommand(boolean stop) {
        this.stop = stop;
    }

    public boolean isStop() {
        return stop;
    }
}
