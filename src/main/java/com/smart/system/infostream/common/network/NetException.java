/*
 * Checked exception for network failures that records a category code, named by the five
 * constants, plus an optional status code next to the usual message or cause.
 */
package com.smart.system.infostream.common.network;

/**
 * 自定义异常类型
 */
public class NetException extends Exception {
    // 网络异常
    public static final int NETWORK_ERROR = 1;
    // 超时异常
    public static final int NETWORK_TIMEOUT_ERROR = 2;
    // IO异常
    public static final int NETWORK_IO_ERROR = 3;
    // 错误请求
    public static final int NETWORK_BAD_REQUEST_CODE = 4;
    //JSON 解析错误
    public static final int JSON_ERROR = 5;

    /**
     * Both fields default to 0, which none of the constants use. The single-argument constructor
     * sets only the category, with no message or cause.
     */
    private int mExceptType = 0;
    private int mStatusCode = 0;

    public NetException(int type) {
        mExceptType = type;
    }

    public int getExceptType() {
        return mExceptType;
    }

    public int getStatusCode() {return mStatusCode;}

    /**
     * Shows only the category and status code, not the message or the cause.
     */
    @Override
    public String toString() {
        return "NetException{" +
                "mExceptType=" + mExceptType +
                ", mStatusCode=" + mStatusCode +
                '}';
    }

    public NetException(int type, String msg, int code) {
        super(msg);
        mExceptType = type;
        mStatusCode = code;
    }

    public NetException(int type, int code, Throwable throwable) {
        super(throwable);
        mExceptType = type;
        mStatusCode = code;
    }
}
