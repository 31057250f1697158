package net;

/**
 * Failure of an ad-server request: a code and the cause.
 */
public class ServiceException extends Exception {
    private final int code;

    public ServiceException(int code, Exception cause) {
        super(cause != null ? cause.getMessage() : ("service error " + code), cause);
        this.code = code;
    }

    public ServiceException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
