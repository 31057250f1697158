/*
 * Stand-in for com.qq.e.ads.nativ.MediaView of the Tencent GDT (Youlianghui) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.qq.e.ads.nativ;

import android.widget.FrameLayout;

import android.content.Context;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    /**
     * Drops the id, unlike View.setId, so getId() stays View.NO_ID.
     */
    public void setId(int i) {}
}
