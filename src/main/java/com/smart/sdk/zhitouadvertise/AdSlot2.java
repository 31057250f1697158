/*
 * Holds the size and identifiers of a requested ad placement. Only width and height have accessors
 * here; the slot id, app id and count are read only by toString.
 */
package com.smart.sdk.zhitouadvertise;

import androidx.annotation.NonNull;

import com.smart.sdk.zhitouadvertise.common.debug.DebugLogUtil;

/**
 * 广告加载的广告位信息
 */
public class AdSlot2 {

    private final static String TAG = "JJAdSlot";

    private String slotSid;
    /**
     * Width and height stay 0 until their setters are called.
     */
    private int width = 0;
    private int height = 0;
    private String adAppId;
    private int adCount;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @NonNull
    @Override
    public String toString() {
        // Builds a summary of the fields and writes it to the debug log; the string returned is
        // the one from super, not this summary.
        final StringBuffer sb = new StringBuffer("AdSlot{");
        sb.append("slotSid='").append(slotSid).append('\'');
        sb.append(", ADAppId=").append(adAppId);
        sb.append(", width='").append(width).append('\'');
        sb.append(", height='").append(height).append('\'');
        sb.append(", adCount='").append(adCount).append('\'');
        sb.append('}');

        DebugLogUtil.debug(TAG, sb.toString());

        return super.toString();
    }
}
