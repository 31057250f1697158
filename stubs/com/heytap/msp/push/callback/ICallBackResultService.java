/*
 * Stand-in for the OPPO/HeyTap push SDK (com.heytap.msp.push, not on Maven Central): results of
 * the push service calls. onRegister gives code 0 and the regId on success.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {

    default void onRegister(int responseCode, String registerID) {
    }

    default void onUnRegister(int responseCode) {
    }

    void onSetPushTime(int responseCode, String pushTime);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    default void onError(int errorCode, String message) {
    }
}
