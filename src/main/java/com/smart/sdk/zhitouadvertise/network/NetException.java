package com.smart.sdk.zhitouadvertise.network;

/**
 * exceptType and statusCode both default to 0, so a 0 status code means no HTTP response code was
 * recorded.
 */
public class NetException extends Exception {
  private int exceptType = 0; // 错误类型
  private int statusCode = 0; // Http返回码

  public NetException(int exceptType, String message, int statusCode) {
    super(message);
    this.exceptType = exceptType;
    this.statusCode = statusCode;
  }

  /**
   * Leaves the message null and the status code 0.
   */
  public NetException(int exceptType) {
    this.exceptType = exceptType;
  }

  public int getStatusCode() {
    return statusCode;
  }

  @Override
  public String toString() {
    return "NetException{" + "mExceptType=" + exceptType + ", mStatusCode=" + statusCode + '}';
  }
}
