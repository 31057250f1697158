package com.smart.system.commonlib.util;

/**
 * MD5 工具：返回 32 位小写十六进制串；null 输入返回空串。
 */
public class Md5Utils {

    public static String getMD5String(String text) {
        // Never returns null: null input is hashed as the empty string, and a failed digest gives
        // "".
        String md5 = DigestUtils.md5(text == null ? "" : text);
        return md5 == null ? "" : md5;
    }
}
