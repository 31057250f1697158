/*
 * Stand-in for the Baidu content SDK ("CPU" content union, part of the Baidu mobads SDK) class
 * com.baidu.mobads.sdk.api.NativeCPUManager, which is not on Maven Central. Only the members the app calls are
 * here. No content is available: every content request answers through its callback with an error.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/** Loads content lists; with no content available every load ends in onAdError. */
public class NativeCPUManager {

    public static final int ERROR_CODE_NO_CONTENT = -1;
    public static final String ERROR_MSG_NO_CONTENT = "content sdk not available";

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int errorCode);

        default void onDisLikeAdClick(int position, String reason) {
        }

        default void onVideoDownloadSuccess() {
        }

        default void onVideoDownloadFailed() {
        }

        default void onExitLp() {
        }

        default void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener listener) {
        }
    }

    public interface DataPostBackListener {
        void postback(JSONObject data);
    }

    private final CPUAdListener mListener;
    private CPUAdRequest mRequest;
    private int mPageSize;
    private int mTimeoutMillis;

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        mListener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
        mRequest = request;
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
        mTimeoutMillis = timeoutMillis;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * Calls onAdError on the caller's thread before loadAd returns; the real SDK answers after a
     * network request.
     */
    public void loadAd(int pageIndex, int channelId, boolean showAd) {
        if (mListener != null) {
            mListener.onAdError(ERROR_MSG_NO_CONTENT, ERROR_CODE_NO_CONTENT);
        }
    }
}
