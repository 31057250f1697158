/*
 * Carries the outcome of one activation upload: the success flag, the server's retCode, the
 * network error code and an optional failMsg.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.uploadactive;

/**
 * 激活信息上报结果
 */
public class UploadResult {
    /**
     * 是否成功
     */
    public boolean success;
    /**
     * 服务器返回的 retCode
     */
    public int retCode = 0;
    /**
     * 网络请求错误码
     */
    public int errorCode = 0;

    /**
     * 失败原因
     */
    public String failMsg;

    /**
     * failMsg is not set here and stays null unless a caller assigns it.
     */
    public UploadResult(boolean success, int retCode, int errorCode) {
        this.success = success;
        this.retCode = retCode;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "UploadResult{" +
                "success=" + success +
                ", retCode=" + retCode +
                ", errorCode=" + errorCode +
                ", failMsg='" + failMsg + '\'' +
                '}';
    }
}
