/*
 * Stand-in for the Baidu short-video content SDK (xiaodutv "BDVSDK") class com.xiaodutv.libbdvsdk.widget.ScrollVideoRelativeLayout, which is not on
 * Maven Central. Only the members the app calls are here. The SDK is not available: it is never
 * initialized and channel loads answer onLoadFailed.
 */
package com.xiaodutv.libbdvsdk.widget;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

/** The SDK's video list view; with no content available it stays empty. */
public class ScrollVideoRelativeLayout extends RelativeLayout {

    private int mChannelId = -1;

    public ScrollVideoRelativeLayout(Context context) {
        super(context);
    }

    public static ScrollVideoRelativeLayout createView(Context context) {
        return new ScrollVideoRelativeLayout(context);
    }

    public void setActivity(Activity activity) {
    }

    /** Shows the videos of a channel for an ad position; with no content available it stays empty. */
    public void init(int channelId, String positionId) {
        mChannelId = channelId;
    }

    public void clearData() {
    }

    public void resetChannelId(int channelId) {
        mChannelId = channelId;
    }

    public void refresh() {
    }
}
