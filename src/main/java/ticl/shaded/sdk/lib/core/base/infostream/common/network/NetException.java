/*
 * Network failure carrying a category and a status code. The categories count up from
 * NETWORK_ERROR: timeout 2, IO 3, bad request 4, JSON 5. The status code stays 0 when not given,
 * and the one-argument constructor sets neither message nor cause.
 */
package ticl.shaded.sdk.lib.core.base.infostream.common.network;

public class NetException extends Exception {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_TIMEOUT_ERROR = NETWORK_ERROR + 1;
    public static final int NETWORK_IO_ERROR = NETWORK_ERROR + 2;
    public static final int NETWORK_BAD_REQUEST_CODE = NETWORK_ERROR + 3;
    public static final int JSON_ERROR = NETWORK_ERROR + 4;

    private int mExceptType = 0;
    private int mStatusCode = 0;

    public NetException(int code) {
        mExceptType = code;
    }

    public NetException(int exceptType, String exceptionStr, int statusCode) {
        super(exceptionStr);
        mExceptType = exceptType;
        mStatusCode = statusCode;
    }

    public NetException(int exceptType, int statusCode, Throwable cause){
        super(cause);
        mExceptType = exceptType;
        mStatusCode = statusCode;
    }

    public int getExceptType() {
        return mExceptType;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * Shows only type and status; the message and cause are left out.
     */
    @Override
    public String toString() {
        return "NetException{" +
                "mExceptType=" + mExceptType +
                ", mStatusCode=" + mStatusCode +
                '}';
    }
}
