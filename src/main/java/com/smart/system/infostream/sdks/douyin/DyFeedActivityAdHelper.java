/*
 * Ties one Activity's lifecycle to a draw-ad helper built with DouYinSDKManager's current draw ad
 * id. The constructor and onResumed register this object with the manager, while onStopped and
 * onDestroyed clear that registration by passing null. onCreated starts preloading ads, and
 * onDestroyed also hands the activity to the helper's destroy.
 */
package com.smart.system.infostream.sdks.douyin;

import android.app.Activity;

import com.smart.system.infostream.common.debug.DebugLogUtil;

public class DyFeedActivityAdHelper {
    private final String TAG;

    private Activity mActivity;
    private DyFeedDrawAdHelper mDyFeedDrawAdHelper;

    public DyFeedActivityAdHelper(Activity activity) {
        TAG = "DouYinFeedActivityAdHelper-" + Integer.toHexString(hashCode()) + "-Activity-" + activity;
        mActivity = activity;
        mDyFeedDrawAdHelper = new DyFeedDrawAdHelper(activity, DouYinSDKManager.getInstance().getDouYinDrawAdId());
        // Registration happens here and again on each resume, so the manager points back at this
        // helper after onStopped has cleared it.
        DouYinSDKManager.getInstance().setHomeFeedActivityImpl(this);
    }

    public DyFeedDrawAdHelper getDyFeedDrawAdHelper() {
        return mDyFeedDrawAdHelper;
    }

    public void onCreated() {
        DebugLogUtil.d(TAG, "onCreated");
        mDyFeedDrawAdHelper.preload();
    }

    public void onDestroyed() {
        DebugLogUtil.d(TAG, "onDestroyed");
        DouYinSDKManager.getInstance().setHomeFeedActivityImpl(null);
        mDyFeedDrawAdHelper.destroy(mActivity);
    }

    public void onPaused() {
        DebugLogUtil.d(TAG, "onPaused");
    }

    public void onResumed() {
        DebugLogUtil.d(TAG, "onResumed");
        DouYinSDKManager.getInstance().setHomeFeedActivityImpl(this);
    }

    public void onStarted() {
    }

    public void onStopped() {
        DebugLogUtil.d(TAG, "onStopped");
        DouYinSDKManager.getInstance().setHomeFeedActivityImpl(null);
    }

    public void setDouYinDrawAdId(String douYinDrawAdId) {
        mDyFeedDrawAdHelper.setDouYinDrawAdId(douYinDrawAdId);
    }
}
