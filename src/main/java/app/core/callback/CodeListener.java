package app.core.callback;

/**
 * Told when a verification dialog asks for a code to be sent.
 */
public interface CodeListener {
    void getCode();
}
