/*
 * Checked exception for network failures that carries one of the integer type codes below; every
 * constructor sets the code, and getExceptType reads it back.
 */
package com.smart.system.download.common.network;

/**
 * 网络异常
 */
public class NetException extends Exception {

	/**
	 * The codes are plain ints, and nothing checks that a passed type is one of them.
	 */
	public static final int NETWORK_ERROR = 1;
	public static final int NETWORK_TIMEOUT_ERROR = 2;
	public static final int NETWORK_IO_ERROR = 3;
	public static final int NETWORK_BAD_REQUEST_CODE = 4;
	public static final int JSON_ERROR = 5;
	
	private int mExceptType = 0;

	public NetException(int excaptType) {
		super();
		this.mExceptType = excaptType;
	}

	public NetException(int excaptType, String message) {
		super(message);
		this.mExceptType = excaptType;
	}

	public NetException(int excaptType, Throwable cause) {
		super(cause);
		this.mExceptType = excaptType;
	}

	public int getExceptType() {
		return mExceptType;
	}

	
	
}
