/*
 * Stand-in for the Baidu content SDK ("CPU" content union, part of the Baidu mobads SDK) class
 * com.baidu.mobads.sdk.api.CPUNovelAd, which is not on Maven Central. Only the members the app calls are
 * here. No content is available: every content request answers through its callback with an error.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

/** The novel page. With no content available it has no view. */
public class CPUNovelAd {

    public interface CpuNovelListener {
        default void onAdClick() {
        }

        default void onAdImpression() {
        }

        default void onReadTime(long readTime) {
        }
    }

    public CPUNovelAd(Context context, String appSid, CPUWebAdRequestParam param, CpuNovelListener listener) {
    }

    public View getNovelView() {
        // The SDK returns the novel page view.
        return null;
    }
}
