/*
 * Collects ErrorInfo constants and factories for reported errors, grouped by a leading code
 * prefix: 100 general, 101 network and HTTP, 102, 207 TTS, 211 SDK start-up, and 208, 209, 210 and
 * 212 through factories. The factories build codes by string concatenation of a prefix and the
 * caller's value, not by arithmetic. Interface fields are implicitly public static final, so each
 * constant is one shared instance.
 */
package com.smart.system.commonlib.analysis;

/**
 * @描述 错误码
 */
public interface ErrorCodes {
    // 操作成功
    ErrorInfo SUCCESS = new ErrorInfo(0, "success");

    // 未知错误
    ErrorInfo UNKNOWN = new ErrorInfo(100000, "unknown");

    // 错误码由前缀与传入的数字拼接而成
    static ErrorInfo createError100(int code) {
        // For example, createError100(5) gives code "1005" and message "code_5"; there is no zero
        // padding, so the code length depends on the argument.
        return new ErrorInfo("100" + code, "code_" + code);
    }

    // 网络请求问题
    ErrorInfo HTTP_REQ_ERROR = new ErrorInfo(101000, "http_req_error");
    ErrorInfo HTTP_REQ_TIMEOUT = new ErrorInfo(101001, "http_req_timeout");
    ErrorInfo HTTP_JSON_ERROR = new ErrorInfo(101002, "http_json_error");
    ErrorInfo JSON_OBJ_NULL = new ErrorInfo(101003, "json_obj_null");
    ErrorInfo NET_DISABLE = new ErrorInfo(101010, "net_disable");
    ErrorInfo JSON_ILLEGAL_ARGUMENT = new ErrorInfo(101020, "json_illegal_argument");
    ErrorInfo HTTP_URL_ERROR = new ErrorInfo(101021, "http_url_error");

    static ErrorInfo createHttpResponseError(int code) {
        // createHttpResponseError(502) gives code "101502" and message "http_resp_502", which is
        // exactly HTTP_RESPONSE_502 below.
        return new ErrorInfo("101" + code, "http_resp_" + code);
    }

    ErrorInfo HTTP_RESPONSE_502 = createHttpResponseError(502);

    static ErrorInfo createHttpException(Throwable e) {
        // The code is 101020, the same as JSON_ILLEGAL_ARGUMENT's, so isSameCode matches the two;
        // only the message tells them apart, for example "http_exception_SocketTimeoutException".
        // A null e throws NullPointerException.
        return new ErrorInfo(101020, "http_exception_" + e.getClass().getSimpleName());
    }

    static ErrorInfo createError102(int code, String message) {
        return new ErrorInfo("102" + code, message);
    }

    /**
     * The text has the same shape as createError102(1040003, ...), which yields "102" + "1040003"
     * = "1021040003".
     */
    ErrorInfo BAIDU_REQ_TIMEOUT = new ErrorInfo("1021040003", "baidu_req_timeout");

    /**
     * tts相关
     */
    ErrorInfo TTS_NOT_INITIALIZED = new ErrorInfo(207001, "tts_not_initialized");
    ErrorInfo TTS_INITIALIZATION_FAILED = new ErrorInfo(207002, "tts_initialization_failed");
    ErrorInfo TTS_INITIALIZATION_NO_REPLY = new ErrorInfo(207003, "tts_initialization_no_reply");
    ErrorInfo TTS_NOT_SUPPORT_CHINESE = new ErrorInfo(207004, "tts_not_support_chinese");
    ErrorInfo TTS_START_NO_REPLY = new ErrorInfo(207005, "tts_start_no_reply");


    static ErrorInfo createError208(int code, String message, String originalMessage) {
        // The three-argument form keeps the raw message from the failing component in
        // originalMessage, beside the normalized message.
        return new ErrorInfo("208" + code, message, originalMessage);
    }

    // sdk initialize
    ErrorInfo SDK_NOT_INITIALIZED = new ErrorInfo(211001, "sdk_not_initialized");
    ErrorInfo SDK_INITIALIZE_FAILED = new ErrorInfo(211002, "sdk_initialize_failed");
    ErrorInfo SDK_INITIALIZING = new ErrorInfo(211003, "sdk_initializing");


    ErrorInfo TIME_OUT = new ErrorInfo(211004, "time_out");


    static ErrorInfo createError209(int code, String message, String originalMessage) {
        return new ErrorInfo("209" + code, message, originalMessage);
    }

    static ErrorInfo createError210(int code, String message, String originalMessage) {
        return new ErrorInfo("210" + code, message, originalMessage);
    }

    static ErrorInfo createError212(String code, String message, String originalMessage) {
        // The code suffix here is a String, so any text may follow the prefix; a null suffix
        // yields "212null".
        return new ErrorInfo("212" + code, message, originalMessage);
    }
}
