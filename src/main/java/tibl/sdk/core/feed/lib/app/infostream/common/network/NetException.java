/*
 * Checked exception for network and parsing failures, carrying a type code from the constants
 * below and an optional status code. Both values are 0 when not given, so the one-argument
 * constructor reports status 0.
 */
package tibl.sdk.core.feed.lib.app.infostream.common.network;

public class NetException extends Exception {

    public final static int NETWORK_ERROR = 1;

    public final static int NETWORK_TIMEOUT_ERROR = 2;

    public final static int NETWORK_IO_ERROR = 3;

    public final static int NETWORK_BAD_REQUEST_CODE = 4;
    public final static int JSON_ERROR = 5;

    private int mExceptType = 0;
    private int mStatusCode = 0;

    public NetException(int type) {
        super();
        mExceptType = type;
    }

    public NetException(int type, String detail, int code) {
        super(detail);
        mExceptType = type;
        mStatusCode = code;
    }

    public int getExceptType() {
        return mExceptType;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * Shows only the type and status code, leaving out the message and the cause.
     */
    @Override
    public String toString() {
        return "NetException{" +
                "mExceptType=" + mExceptType +
                ", mStatusCode=" + mStatusCode +
                '}';
    }

    public NetException(int type, int code, Throwable tr) {
        super(tr);
        mExceptType = type;
        mStatusCode = code;
    }
}
