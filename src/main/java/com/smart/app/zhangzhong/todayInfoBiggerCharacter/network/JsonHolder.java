package com.smart.app.zhangzhong.todayInfoBiggerCharacter.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's shared Gson, and the raw result of one HTTP exchange.
 */
public class JsonHolder {
    public static final Gson GSON = new GsonBuilder().create();
    /**
     * Same instance as GSON, under the name older callers use.
     */
    public static final Gson gson = GSON;

    /**
     * success is true for an HTTP 2xx answer; body is the answer text, code the HTTP status.
     */
    public static class NetResult {
        public boolean success;
        public int code;
        public String body;

        public NetResult(boolean success, int code, String body) {
            this.success = success;
            this.code = code;
            this.body = body;
        }

        @Override
        public String toString() {
            return "NetResult{success=" + success + ", code=" + code + ", body=" + body + '}';
        }
    }
}
