package com.smart.system.commonlib.idsdk;

/** Why an identifier could not be read: a numeric code and a message. */
public class IdError {
    private final int code;
    private final String message;

    public IdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "IdError{" + code + ", " + message + '}';
    }
}
