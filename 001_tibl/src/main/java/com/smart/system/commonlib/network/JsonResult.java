package com.smart.system.commonlib.network;

/**
 * 服务端接口统一的 JSON 外壳：code（0 表示成功）、message 与 data。
 */
public class JsonResult<T> {
    public int code;
    public String message;
    public T data;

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
        return code == 0;
    }

    @Override
    public String toString() {
        return "JsonResult{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
