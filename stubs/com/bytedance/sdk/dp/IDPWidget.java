/*
 * Stand-in for the ByteDance content SDK (pangrowth "DP" SDK) class com.bytedance.sdk.dp.IDPWidget,
 * which is not on Maven Central. Only the members the app calls are here. The SDK is not
 * available: it never starts, builds no widgets and answers every content request with an error.
 */
package com.bytedance.sdk.dp;

/** A content page built by the factory. */
public interface IDPWidget {

    androidx.fragment.app.Fragment getFragment();

    android.app.Fragment getFragment2();

    boolean canBackPress();

    void destroy();
}
