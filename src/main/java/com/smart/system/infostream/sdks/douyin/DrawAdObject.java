package com.smart.system.infostream.sdks.douyin;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

/**
 * One draw ad held by DyFeedDrawAdHelper: its view, whether a feed slot has it bound, the slot
 * that claimed it, and when it was last given back (unbound), so the oldest ones are freed first.
 */
public class DrawAdObject {

    public interface OnAdListener {
        void onAdClick();
    }

    private AdBaseView mView;
    private boolean mBinding;
    /**
     * The time is 0 until the first unbind, and binding again keeps the last unbind time.
     */
    private long mUnBingTime;
    @Nullable
    private DyHostFeedInsertAdImpl mHostFeedInsertAd;
    @Nullable
    private OnAdListener mOnAdListener;

    public AdBaseView getView() {
        return mView;
    }

    public void setView(AdBaseView view) {
        mView = view;
    }

    public boolean isBinding() {
        return mBinding;
    }

    /** Unbinding records the time, read back by getUnBingTime. */
    public void setBinding(boolean binding) {
        mBinding = binding;
        if (!binding) {
            // elapsedRealtime is not affected by wall-clock changes, so the ages of different
            // objects compare reliably.
            mUnBingTime = SystemClock.elapsedRealtime();
        }
    }

    public long getUnBingTime() {
        return mUnBingTime;
    }

    @Nullable
    public DyHostFeedInsertAdImpl getHostFeedInsertAd() {
        return mHostFeedInsertAd;
    }

    public void setHostFeedInsertAd(@Nullable DyHostFeedInsertAdImpl hostFeedInsertAd) {
        mHostFeedInsertAd = hostFeedInsertAd;
    }

    public void setOnAdListener(@Nullable OnAdListener listener) {
        mOnAdListener = listener;
    }

    /** Forwards a click on the ad to the slot's listener. */
    public void onAdClick() {
        // With no listener set, the click is dropped.
        if (mOnAdListener != null) {
            mOnAdListener.onAdClick();
        }
    }

    @Override
    public String toString() {
        // Only for logging. It includes the view's and the slot's own toString output.
        return "DrawAdObject{view=" + mView + ", binding=" + mBinding + ", unBingTime=" + mUnBingTime
                + ", hostFeedInsertAd=" + mHostFeedInsertAd + '}';
    }
}
