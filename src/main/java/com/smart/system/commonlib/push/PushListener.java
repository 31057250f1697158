/*
 * Callback for push registration results: token success, failure, and registration events.
 */
package com.smart.system.commonlib.push;

public interface PushListener {
    void onSuccess(String pushToken);

    void onFailure(String ex, String msg);

    void onRegistered(String action, String data);

}
