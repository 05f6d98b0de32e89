package co.evterix.app.utils.share;

/** A share that did not go through; action -1 means the user cancelled it. */
public class ShareException extends RuntimeException {

    private final int action;

    public ShareException(int action, String message) {
        super(message);
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
