/*
 * Builds ErrorInfo values whose code is a three-digit category prefix joined as text to a code
 * supplied by the caller.
 */
package cps.stats;

public final class ErrorFactory {

    public static ErrorInfo httpRespError(int httpCode){
        // For example, 404 gives code "101404" and message "http_resp_404".
        return new ErrorInfo("101" + httpCode,
                "http_resp_" + httpCode);
    }

    public static ErrorInfo alibcError(String errorCode, String errorMsg){
        // The "alibc_" message is used only when errorMsg is null, so ("7", null) gives code
        // "1037" and message "alibc_7".
        return new ErrorInfo("103" + errorCode,
                errorMsg != null ? errorMsg : ("alibc_" + errorCode));
    }

    public static ErrorInfo cpsError(int code){
        return new ErrorInfo("100" + code,  "cps_" + code);
    }

}
