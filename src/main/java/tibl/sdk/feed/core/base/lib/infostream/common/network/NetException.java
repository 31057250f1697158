/*
 * Checked exception that carries one of the failure type codes below and, when given, a status
 * code. The status defaults to 0 when not supplied, as with the single-argument constructor.
 */
package tibl.sdk.feed.core.base.lib.infostream.common.network;

public class NetException extends Exception {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_TIMEOUT_ERROR = 2;
    public static final int NETWORK_IO_ERROR = 3;
    public static final int NETWORK_BAD_REQUEST_CODE = 4;
    public static final int JSON_ERROR = 5;
    private int mExceptType = 0;
    private int mStatusCode = 0;

    public NetException(int type) {
        this.mExceptType = type;
    }

    public NetException(int type, String msg, int mStatusCode) {
        super(msg);
        this.mExceptType = type;
        this.mStatusCode = mStatusCode;
    }

    public NetException(int type, int mStatusCode, Throwable cause) {
        super(cause);
        this.mExceptType = type;
        this.mStatusCode = mStatusCode;
    }

    public int getExceptType() {
        return mExceptType;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * Shows only the type and status; the message and cause are left out.
     */
    public String toString() {
        return "NetException{" +
                "mExceptType=" + mExceptType +
                ", mStatusCode=" + mStatusCode +
                '}';
    }
}
