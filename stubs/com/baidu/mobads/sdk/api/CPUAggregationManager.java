/*
 * Stand-in for the Baidu content SDK ("CPU" content union, part of the Baidu mobads SDK) class
 * com.baidu.mobads.sdk.api.CPUAggregationManager, which is not on Maven Central. Only the members the app calls are
 * here. No content is available: every content request answers through its callback with an error.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

/** Loads hot-content aggregations; with no content available every load ends in onHotContentError. */
public class CPUAggregationManager {

    public interface CPUAggregationListener {
        void onHotContentLoaded(List<IBasicCPUAggregation> list);

        void onHotContentError(String msg, int errorCode);

        default void onExitLp() {
        }
    }

    private final CPUAggregationListener mListener;
    private CPUAggregationRequest mRequest;
    private int mTimeoutMillis;

    public CPUAggregationManager(Context context, String appSid, CPUAggregationListener listener) {
        mListener = listener;
    }

    public void setRequestParameter(CPUAggregationRequest request) {
        mRequest = request;
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
        mTimeoutMillis = timeoutMillis;
    }

    public void loadAd(int pageIndex) {
        // Fails before loadAd() returns; the SDK answers after its request.
        if (mListener != null) {
            mListener.onHotContentError(NativeCPUManager.ERROR_MSG_NO_CONTENT, NativeCPUManager.ERROR_CODE_NO_CONTENT);
        }
    }
}
