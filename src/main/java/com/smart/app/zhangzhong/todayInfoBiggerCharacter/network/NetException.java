package com.smart.app.zhangzhong.todayInfoBiggerCharacter.network;

/**
 * 网络访问异常。异常类型包括
 * 1. 网络断开异常；
 * 2. 网络超时异常；
 * 3. 网络IO异常；
 * 4. 错误的请求返回码；
 * 5. JSON解析异常；
 */
public class NetException extends Exception {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_TIMEOUT_ERROR = 2;
    public static final int NETWORK_IO_ERROR = 3;
    public static final int NETWORK_BAD_REQUEST_CODE = 4;
    public static final int JSON_ERROR = 5;

    private final int errorCode;

    public NetException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public NetException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public NetException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "NetException{errorCode=" + errorCode + ", " + getMessage() + '}';
    }
}
