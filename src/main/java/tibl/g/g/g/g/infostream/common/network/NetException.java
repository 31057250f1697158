/*
 * Exception carrying a numeric failure category, taken from the constants below, and an HTTP
 * status code when one is given. Every constructor sets the category, and the status code stays 0
 * with the one-argument form. toString reports only these two numbers, not the message or the
 * cause.
 */
package tibl.g.g.g.g.infostream.common.network;

public class NetException extends Exception
{

    /**
     * default error
     */
    public static final int NETWORK_ERROR = 1;

    /**
     * request time out error
     */
    public static final int NETWORK_TIMEOUT_ERROR = 2;

    /**
     * IO error
     */
    public static final int NETWORK_IO_ERROR = 3;

    /**
     * Bad request response code
     */
    public static final int NETWORK_BAD_REQUEST_CODE = 4;

    /**
     * json error
     */
    public static final int JSON_ERROR = 5;

    /** exception type : default 0 */
    private int mExceptType = 0;

    /** HTTP status code**/
    private int mStatusCode = 0;

    public int getExceptType()
    {
        return mExceptType;
    }

    public int getStatusCode()
    {
        return mStatusCode;
    }

    public NetException(int exceptType)
    {
        this.mExceptType = exceptType;
    }

    public NetException(int exceptType, String message, int statusCode)
    {
        super(message);
        this.mExceptType = exceptType;
        this.mStatusCode = statusCode;
    }

    /**
     * Wraps a cause; Throwable then uses the cause's toString as this exception's message.
     */
    public NetException(int exceptType, int statusCode, Throwable throwable)
    {
        super(throwable);
        this.mExceptType = exceptType;
        this.mStatusCode = statusCode;
    }

    @Override
    public String toString()
    {
        return "NetException{" + "mExceptType=" + mExceptType + ", mStatusCode=" + mStatusCode + '}';
    }
}
