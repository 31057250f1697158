/*
 * Stand-in for the Umeng push SDK (com.umeng.message, not on Maven Central). Receives the answer of a tag request.
 */
package com.umeng.message.api;

public interface UPushTagCallback<T> {
    void onMessage(boolean isSuccess, T result);
}
