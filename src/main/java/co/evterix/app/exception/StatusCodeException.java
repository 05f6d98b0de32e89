package co.evterix.app.exception;

/**
 * An exception that carries the HTTP or service status code of a failed request.
 */
public interface StatusCodeException {
    int getStatusCode();
}
