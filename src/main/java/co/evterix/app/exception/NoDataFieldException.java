package co.evterix.app.exception;

/**
 * The server's answer held no "data" field; handlers treat it as an empty result, not a failure.
 */
public class NoDataFieldException extends RuntimeException {
}
