/*
 * Checked exception for network failures that carries a failure type from the constants below and
 * a status code.
 */
package ticl.sdk.core.lib.base.infostream.common.network;

public class NetException extends Exception {

    public static final int JSON_ERROR = 5;
    public static final int NETWORK_BAD_REQUEST_CODE = 4;
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_IO_ERROR = 3;
    public static final int NETWORK_TIMEOUT_ERROR = 2;
    /**
     * Both fields stay 0 unless a constructor sets them, and 0 matches none of the type constants.
     */
    private int mExceptType = 0;
    private int mStatusCode = 0;

    /**
     * Leaves the status code at 0 and the message null.
     */
    public NetException(int type) {
        mExceptType = type;
    }

    public int getExceptType() {
        return mExceptType;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * Reports only the two codes, not the message or the cause.
     */
    @Override
    public String toString() {
        return "NetException{mExceptType=" + this.mExceptType + ", mStatusCode=" + this.mStatusCode
                + '}';
    }

    public NetException(int type, String msg, int statusCode) {
        super(msg);
        mExceptType = type;
        mStatusCode = statusCode;
    }

    /**
     * super(cause) makes the message the cause's toString(), or null when the cause is null.
     */
    public NetException(int type, int statusCode, Throwable cause) {
        super(cause);
        mExceptType = type;
        mStatusCode = statusCode;
    }
}
