package app.base.core.resource;

import co.evterix.app.exception.MyException;

/**
 * The outcome of a request as a view model hands it to its screen: the data, or the error's
 * message. code is SUCCESS, ERROR or a status that the view model gives itself; an error from a
 * MyException carries its status (the server's ret, e.g. 404 for a deleted run).
 */
public class Resource<T> {
    public static final int SUCCESS = 0;
    public static final int ERROR = -1;
    /** Data shown while a fresher copy is still on its way. */
    public static final int LOADING = 1;

    public final T data;
    public final int code;
    public final String message;
    private final boolean failed;

    public Resource(T data, int code) {
        this(data, code, null, false);
    }

    private Resource(T data, int code, String message, boolean failed) {
        this.data = data;
        this.code = code;
        this.message = message;
        this.failed = failed;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(data, SUCCESS, null, false);
    }

    public static <T> Resource<T> error(String message) {
        return new Resource<>(null, ERROR, message, true);
    }

    /** No data, and no error: the message says why. */
    public static <T> Resource<T> empty(String message) {
        return new Resource<>(null, SUCCESS, message, false);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(data, LOADING, null, false);
    }

    /** The server answered, but not with what was asked: the message says why. */
    public static <T> Resource<T> failed(String message) {
        return error(message);
    }

    /** An error carrying the throwable's message, and a MyException's status as its code. */
    public static <T> Resource<T> error(Throwable error) {
        int status = error instanceof MyException ? ((MyException) error).getStatusCode() : ERROR;
        return new Resource<>(null, status == SUCCESS || status == LOADING ? ERROR : status, error.getMessage(), true);
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public boolean isError() {
        return failed || code == ERROR;
    }

    public boolean isFailed() {
        return isError();
    }
}
