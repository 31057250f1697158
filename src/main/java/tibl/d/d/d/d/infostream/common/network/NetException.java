/*
 * Network failure that carries a category code from the constants below and an integer status
 * code. Callers build it from a message, from a cause, or from the category alone, which leaves
 * the status at 0. toString reports only the two codes, not the message or cause.
 */
package tibl.d.d.d.d.infostream.common.network;

public class NetException extends Exception {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_TIMEOUT_ERROR = 2;
    public static final int NETWORK_IO_ERROR = 3;
    public static final int NETWORK_BAD_REQUEST_CODE = 4;
    public static final int JSON_ERROR = 5;

    /**
     * The default 0 matches none of the category constants.
     */
    private int mExceptType = 0;
    private int mStatusCode = 0;

    public int getExceptType() {
        return mExceptType;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public String toString() {
        return "NetException{" +
                "mExceptType=" + mExceptType +
                ", mStatusCode=" + mStatusCode +
                '}';
    }

    public NetException(int exceptType, String detailMessage, int statusCode) {
        super(detailMessage);
        this.mExceptType = exceptType;
        this.mStatusCode = statusCode;
    }

    public NetException(int exceptType, int statusCode, Throwable throwable) {
        super(throwable);
        this.mExceptType = exceptType;
        this.mStatusCode = statusCode;
    }

    /**
     * Leaves mStatusCode at 0 and sets no message or cause.
     */
    public NetException(int exceptType) {
        this.mExceptType = exceptType;
    }
}
