/*
 * Checked exception for network and JSON failures. It carries one of the five category constants
 * below and a status code, which is 0 when not supplied.
 */
package ticl.app.lib.sdk.core.infostream.common.network;

public class NetException extends Exception {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_TIMEOUT_ERROR = 2;
    public static final int NETWORK_IO_ERROR = 3;
    public static final int NETWORK_BAD_REQUEST_CODE = 4;
    public static final int JSON_ERROR = 5;


    private int mExceptType = 0;
    private int mStatusCode = 0;



    /**
     * The status code stays 0 and the message is null.
     */
    public NetException(int exceptType) {
        mExceptType = exceptType;
    }

    public NetException(int exceptType, String message, int code) {
        super(message);
        mExceptType = exceptType;
        mStatusCode = code;
    }

    /**
     * The message comes from the cause, since Exception(Throwable) uses the cause's toString.
     */
    public NetException(int exceptType, int code, Throwable cause) {
        super(cause);
        mExceptType = exceptType;
        mStatusCode = code;
    }

    public int getExceptType() {
        return mExceptType;
    }

    public int getStatusCode() {
        return mStatusCode;
    }


    @Override
    public String toString() {
        // The message and cause are left out, so this string shows only the two codes.
        return "NetException{" +
                "mExceptType=" + mExceptType +
                ", mStatusCode=" + mStatusCode +
                '}';
    }
}
