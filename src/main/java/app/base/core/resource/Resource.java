package app.base.core.resource;

/**
 * The outcome of a request as a view model hands it to its screen: the data, or the error's
 * message. code is SUCCESS, ERROR or a status that the view model gives itself.
 */
public class Resource<T> {
    public static final int SUCCESS = 0;
    public static final int ERROR = -1;
    /** Data shown while a fresher copy is still on its way. */
    public static final int LOADING = 1;

    public final T data;
    public final int code;
    public final String message;

    public Resource(T data, int code) {
        this(data, code, null);
    }

    private Resource(T data, int code, String message) {
        this.data = data;
        this.code = code;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(data, SUCCESS, null);
    }

    public static <T> Resource<T> error(String message) {
        return new Resource<>(null, ERROR, message);
    }

    /** No data, and no error: the message says why. */
    public static <T> Resource<T> empty(String message) {
        return new Resource<>(null, SUCCESS, message);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(data, LOADING, null);
    }

    /** The server answered, but not with what was asked: the message says why. */
    public static <T> Resource<T> failed(String message) {
        return error(message);
    }

    /** An error carrying the throwable's message. */
    public static <T> Resource<T> error(Throwable error) {
        return error(error.getMessage());
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public boolean isError() {
        return code == ERROR;
    }

    public boolean isFailed() {
        return isError();
    }
}
