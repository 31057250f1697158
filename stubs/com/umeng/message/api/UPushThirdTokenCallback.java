/*
 * Stand-in for the Umeng push SDK (com.umeng.message, not on Maven Central). Receives the token a phone maker's push channel
 * (xiaomi, oppo, vivo, honor, huawei) registered with.
 */
package com.umeng.message.api;

public interface UPushThirdTokenCallback {
    void onToken(String type, String token);
}
