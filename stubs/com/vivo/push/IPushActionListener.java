/*
 * Stand-in for the vivo push SDK (com.vivo.push, not on Maven Central): state 0 means success.
 */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
