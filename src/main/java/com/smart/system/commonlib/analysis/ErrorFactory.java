/*
 * Builds ErrorInfo values whose code and message are derived from an HTTP status, an exception
 * type or a numeric code.
 */
package com.smart.system.commonlib.analysis;

public final class ErrorFactory {
    /**
     * 生成Http请求的错误码，code的格式为： 101_xxx.
     * @param httpResponseCode HTTP状态码，范围从100至599
     */
    public static ErrorInfo createHttpResponseError(int httpResponseCode) {
        // Codes are joined as text, so 502 gives code "101502" and message "http_resp_502".
        return new ErrorInfo("101" + httpResponseCode, "http_resp_" + httpResponseCode);
    }

    public static ErrorInfo createHttpException(Throwable throwable) {
        // Every exception shares code 101020, and only the message varies, e.g.
        // "http_exception_SocketTimeoutException".
        return new ErrorInfo(101020, "http_exception_" + throwable.getClass().getSimpleName());
    }

    /**
     * 生成代码的错误信息，code的格式为： 100_xxx.
     */
    public static ErrorInfo createCodeError(int code) {
        // Plain concatenation without padding, so 5 gives "1005" and 12 gives "10012".
        return new ErrorInfo("100" + code, "code_" + code);
    }
}
