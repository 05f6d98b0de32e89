// Stand-in for the UPYUN Android SDK's RespException (com.upyun.library.exception), which no
// registry serves: the server answered with an error status.
package com.upyun.library.exception;

public class RespException extends Exception {
    private final int code;

    public RespException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
