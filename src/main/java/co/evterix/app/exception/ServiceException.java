package co.evterix.app.exception;

/**
 * The server answered, but with a business error: a ret other than 0, and its msg.
 */
public class ServiceException extends RuntimeException implements StatusCodeException {
    private final int statusCode;
    private final String ret;

    public ServiceException(int statusCode, String ret, String msg) {
        super(msg);
        this.statusCode = statusCode;
        this.ret = ret == null ? "" : ret;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getRet() {
        try {
            return Integer.parseInt(ret);
        } catch (NumberFormatException e) {
            return -909; // MyException.BUSINESS_ERROR
        }
    }

    public String getRetString() {
        return ret;
    }
}
