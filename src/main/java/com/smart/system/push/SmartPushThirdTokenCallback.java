package com.smart.system.push;

/**
 * Receives the token a maker's push channel gave this install. vendor is one of xiaomi, oppo,
 * vivo, huawei, honor.
 */
public interface SmartPushThirdTokenCallback {
    /**
     * Both vendor and token are Strings; vendor is one of the names listed above.
     */
    void onToken(String vendor, String token);
}
