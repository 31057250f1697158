/*
 * Checked exception for network access that carries an integer category code, read back with
 * getExceptType, next to the usual message or cause.
 */
package com.smart.system.webview.common.network;

/**
 * 网络访问异常。异常类型包括
 * 1. 网络断开异常；
 * 2. 网络超时异常；
 * 3. 网络IO异常；
 * 4. 错误的请求返回码；
 * 5. JSON解析异常；
 */
public class NetException extends Exception{

    /**
     * Category codes passed to the constructors; nothing checks them, so any int is accepted.
     */
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_TIMEOUT_ERROR = 2;
    public static final int NETWORK_IO_ERROR = 3;
    public static final int NETWORK_BAD_REQUEST_CODE = 4;
    public static final int JSON_ERROR = 5;

    /**
     * Every constructor overwrites this, so 0 appears only if a caller passes it; no constant uses
     * 0.
     */
    private int mExceptType = 0;

    public NetException(int exceptType){
        super();
        this.mExceptType = exceptType;
    }

    public NetException(int exceptType, String detailMessage) {
        super(detailMessage);
        this.mExceptType = exceptType;
    }

    public NetException(int exceptType, Throwable cause){
        super(cause);
        this.mExceptType = exceptType;
    }

    public int getExceptType(){
        return mExceptType;
    }
}
