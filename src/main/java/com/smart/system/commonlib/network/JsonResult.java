package com.smart.system.commonlib.network;

import com.google.gson.annotations.Expose;

/**
 * 服务端接口统一的 JSON 外壳：code（0 表示成功）、message 与 data。
 */
public class JsonResult<T> {
    @Expose public int code;
    @Expose public String message;
    @Expose public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccessful() {
        // A missing code leaves the int default of 0, so a body without code counts as success.
        return code == 0;
    }

    @Override
    public String toString() {
        return "JsonResult{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
