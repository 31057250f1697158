/*
 * Stand-in for the Umeng push SDK (com.umeng.message, not on Maven Central). Receives the result of PushAgent.register.
 */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
