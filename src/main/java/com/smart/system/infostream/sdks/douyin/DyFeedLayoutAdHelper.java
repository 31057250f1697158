/*
 * Connects a feed hosted inside a layout to its own draw-ad helper, built with DouYinSDKManager's
 * current draw ad id. It records which page ids use it and whether the page is resumed, so other
 * code can ask hasPageIds and isResumed. Preloading starts on onCreated and preloadIfNeed, and
 * onDestroyed releases the helper with the stored activity. Unlike the activity helper, it does
 * not register itself with the manager.
 */
package com.smart.system.infostream.sdks.douyin;

import android.app.Activity;

import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.util.ArrayList;
import java.util.List;

public class DyFeedLayoutAdHelper {
    final String TAG;

    private final DyFeedDrawAdHelper mDyFeedDrawAdHelper;
    private final Activity mActivity;
    /**
     * Acts as a set: addPageId skips ids already present, and removePageId removes the one stored
     * copy.
     */
    private List<String> mPageIds = new ArrayList<>();
    private boolean mIsResumed = false; //页面是否可见

    public DyFeedLayoutAdHelper(Activity activity) {
        TAG = "DouYinFeedLayoutAdHelper-" + Integer.toHexString(hashCode()) + "-Activity-" + activity;
        mDyFeedDrawAdHelper = new DyFeedDrawAdHelper(activity, DouYinSDKManager.getInstance().getDouYinDrawAdId());
        mActivity = activity;
    }

    @Override
    public String toString() {
        return "DyFeedLayoutAdHelper{" +
                "TAG='" + TAG + '\'' +
                ", mDyFeedDrawAdHelper=" + mDyFeedDrawAdHelper +
                ", mActivity=" + mActivity +
                ", mPageIds=" + mPageIds +
                ", mIsResumed=" + mIsResumed +
                '}';
    }

    public Activity getActivity() {
        return mActivity;
    }

    public DyFeedDrawAdHelper getDyFeedDrawAdHelper() {
        return mDyFeedDrawAdHelper;
    }

    public void addPageId(String pageId) {
        if(!mPageIds.contains(pageId)) {
            mPageIds.add(pageId);
        }
    }

    public void removePageId(String pageId) {
        mPageIds.remove(pageId);
    }

    public boolean hasPageIds() {
        return !mPageIds.isEmpty();
    }

    public boolean isResumed() {
        return mIsResumed;
    }

    public void onCreated() {
        mDyFeedDrawAdHelper.preload();
    }

    public void onPaused() {
        DebugLogUtil.d(TAG, "onPaused");
        // Only this flag changes on pause and resume; the helper's pools are left as they are.
        mIsResumed = false;
    }

    public void onResumed() {
        DebugLogUtil.d(TAG, "onResumed");
        mIsResumed = true;
    }

    public void onDestroyed() {
        DebugLogUtil.d(TAG, "onDestroyed");
        // Destroys with the activity given at construction, which also stops any running preload
        // chain.
        mDyFeedDrawAdHelper.destroy(mActivity);
    }

    public void setDouYinDrawAdId(String douYinDrawAdId) {
        DebugLogUtil.d(TAG, "setDouYinDrawAdId %s", douYinDrawAdId);
        mDyFeedDrawAdHelper.setDouYinDrawAdId(douYinDrawAdId);
    }

    public void onStarted() {
    }

    public void onStopped() {
    }

    public void preloadIfNeed() {
        DebugLogUtil.d(TAG, "preloadIfNeed");
        mDyFeedDrawAdHelper.preload();
    }
}
