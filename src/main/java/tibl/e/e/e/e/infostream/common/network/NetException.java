/*
 * Network failure exception carrying a category (one of the five constants) and a server status
 * code; either stays 0 when a constructor does not supply it.
 */
package tibl.e.e.e.e.infostream.common.network;

public class NetException extends Exception {

    /**
     * 网络相关异常
     */
    public static final int NETWORK_ERROR = 0x01;//网络相关异常
    public static final int NETWORK_TIMEOUT_ERROR = 0x02;//网络超时异常
    public static final int NETWORK_IO_ERROR = 0x03;//网络数据读取异常
    public static final int NETWORK_BAD_REQUEST_CODE = 0x04;//服务器返回异常错误码
    public static final int JSON_ERROR = 0x05;//json解析异常

    private int mExceptType = 0;//错误类型
    private int mStatusCode = 0;//失败服务器状态码

    /**
     * Category only; message and status code are left unset (status 0).
     */
    public NetException(int exceptType) {
        mExceptType = exceptType;
    }

    /**
     * Used when the server answers with an error, keeping its status code alongside the message.
     */
    public NetException(int exceptType, String detailMessage, int statusCode) {
        super(detailMessage);
        mExceptType = exceptType;
        mStatusCode = statusCode;
    }

    public NetException(int exceptType, int statusCode, Throwable cause) {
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

    @Override
    public String toString() {
        return "NetException{" +
                "mExceptType=" + mExceptType +
                ", mStatusCode=" + mStatusCode +
                '}';
    }
}
