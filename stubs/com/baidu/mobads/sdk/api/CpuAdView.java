/*
 * Stand-in for the Baidu content SDK ("CPU" content union, part of the Baidu mobads SDK) class
 * com.baidu.mobads.sdk.api.CpuAdView, which is not on Maven Central. Only the members the app calls are
 * here. No content is available: every content request answers through its callback with an error.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import java.util.Map;

/**
 * The content channel page. With no content available it stays empty and requestData answers
 * loadDataError.
 */
public class CpuAdView extends RelativeLayout {

    public static final String ERROR_MSG_NO_CONTENT = NativeCPUManager.ERROR_MSG_NO_CONTENT;

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String msg);

        default void onAdClick() {
        }

        default void onAdImpression(String impressionAdNums) {
        }

        default void onContentClick() {
        }

        default void onContentImpression(String impressionContentNums) {
        }

        default void onLpContentStatus(Map<String, Object> data) {
        }

        default void onExitLp() {
        }
    }

    private final CpuAdViewInternalStatusListener mListener;

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
            CpuAdViewInternalStatusListener listener) {
        super(context);
        mListener = listener;
    }

    public CpuAdView(Context context, String appSid, String channelId, CPUWebAdRequestParam param,
            CpuAdViewInternalStatusListener listener) {
        super(context);
        mListener = listener;
    }

    /** Answers on the main thread, after the caller has added the view. */
    public void requestData() {
        if (mListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mListener.loadDataError(ERROR_MSG_NO_CONTENT);
                }
            });
        }
    }

    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
