package co.evterix.app.exception;

/**
 * The server answered with an HTTP error status.
 */
public class ServerErrorException extends RuntimeException implements StatusCodeException {
    private final int statusCode;

    public ServerErrorException(int statusCode) {
        super("HTTP " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
