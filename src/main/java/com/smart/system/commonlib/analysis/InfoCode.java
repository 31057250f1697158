/*
 * Shared ErrorInfo constants used as error codes in analytics reports. As interface fields they
 * are implicitly public, static and final, and they are created once when the interface
 * initializes. SUCCESS has code 0, and HTTP_RESP_502 comes from ErrorFactory as code "101502".
 */
package com.smart.system.commonlib.analysis;

/**
 * 错误码的格式是 m_n_xxxx.,其中m是Module的代码，n是子模块的代码。在此以3位数字定义代码
 * 示例
 * 100_000: 前3位代表模块，后3位数字定义错误码
 * 100_000_0001: 前3位代表模块，后4位数字定义错误码
 */
public interface InfoCode {
    // 通用代码
    // 正确输出
    ErrorInfo SUCCESS = new ErrorInfo(0, "success");
    // 错误
    ErrorInfo UNKNOWN = new ErrorInfo(100000, "unknown");

    // 网络请求
    // GSO请求错误码
    ErrorInfo HTTP_REQ_ERROR = new ErrorInfo(101000, "http_req_error");;
    // GSO请求超时错误码
    ErrorInfo HTTP_REQ_TIMEOUT = new ErrorInfo(101001, "http_req_timeout");;
    // GSO返回非法Json，无法解析
    ErrorInfo HTTP_JSON_ERROR = new ErrorInfo(101002, "http_json_error");;
    // 设备未联网
    ErrorInfo NET_DISABLE = new ErrorInfo(101010, "net_disable");;
    // JSON参数非法
    ErrorInfo JSON_ILLEGAL_ARGUMENT = new ErrorInfo(101020, "json_illegal_argument");
    // HTTP 502响应错误码
    ErrorInfo HTTP_RESP_502 = ErrorFactory.createHttpResponseError(502);

    // 语音播放库
    static ErrorInfo TTS_NOT_INITIALIZED =  createTtsNotInitialized(new ErrorInfo("1021040003", "baidu_req_timeout"));
    /**
     * The TTS failures use six-digit codes in the 2070xx range, following 207001, which is held by
     * TTS_NOT_INITIALIZED.
     */
    ErrorInfo TTS_INITIALIZATION_FAILED =  new ErrorInfo(207002, "tts_initialization_failed");
    ErrorInfo TTS_INITIALIZATION_NO_REPLY =  new ErrorInfo(207003, "tts_initialization_no_reply");
    ErrorInfo TTS_NOT_SUPPORT_CHINESE =  new ErrorInfo(207004, "tts_not_support_chinese");
    ErrorInfo TTS_START_NO_REPLY =  new ErrorInfo(207005, "tts_start_no_reply");

    /**
     * Builds a new entry with code 207001 and message "tts_not_initialized", which is the value
     * TTS_NOT_INITIALIZED holds.
     */
    static ErrorInfo createTtsNotInitialized(ErrorInfo error){
        return new ErrorInfo(207001,"tts_not_initialized");
    }
}
