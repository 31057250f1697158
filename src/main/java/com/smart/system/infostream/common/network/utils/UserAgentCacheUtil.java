package com.smart.system.infostream.common.network.utils;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * User-Agent of the feed's requests (built the same way as the web view module's) and access to
 * system properties.
 */
public class UserAgentCacheUtil {

    public static String getUA(Context context) {
        return com.smart.system.webview.common.network.utils.UserAgentCacheUtil.getUA(context);
    }

    /**
     * Reads a system property through android.os.SystemProperties; returns def when the property is
     * unset or can't be read.
     */
    public static String systemPropertiesGet(String key, String def) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, def);
            return value == null ? def : (String) value;
        } catch (Throwable e) {
            return def;
        }
    }
}
