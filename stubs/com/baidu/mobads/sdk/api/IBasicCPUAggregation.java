/*
 * Stand-in for the Baidu content SDK ("CPU" content union, part of the Baidu mobads SDK) class
 * com.baidu.mobads.sdk.api.IBasicCPUAggregation, which is not on Maven Central. Only the members the app calls are
 * here. No content is available: every content request answers through its callback with an error.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/** One hot-content aggregation item. */
public interface IBasicCPUAggregation {

    interface ICpuHotNativeStatus {
        default void onNotifyPerformance(String performance) {
        }
    }

    String getContentId();

    String getTitle();

    String getShortTitle();

    String getLongTitle();

    List<String> getImagesList();

    void registerViewForInteraction(View view, List<View> clickViews, ICpuHotNativeStatus status);
}
