/*
 * Stand-in for the ByteDance content SDK (pangrowth "DP" SDK) class com.bytedance.sdk.dp.IDPElement,
 * which is not on Maven Central. Only the members the app calls are here. The SDK is not
 * available: it never starts, builds no widgets and answers every content request with an error.
 */
package com.bytedance.sdk.dp;

import android.view.View;

/** A content card loaded by the factory. */
public interface IDPElement {

    View getView();

    void reportShow();

    void refresh();

    void destroy();
}
