/*
 * Stand-in for the vivo push SDK (com.vivo.push, not on Maven Central).
 */
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String result);

    void onFail(Integer errorCode);
}
