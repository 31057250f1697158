/*
 * Base RelativeLayout for one feed channel card, driven by its owner through create, resume, pause
 * and destroy. The final create, resume and pause methods check flags, so onCreate runs at most
 * once, and onResumeV2 and onPauseV2 run only when the resumed flag actually flips. The base
 * onResumeV2 and onPauseV2 forward the event to the shared LifecycleViewManager. The base
 * onCreate, onPauseV2, onResumeV2 and destroy each report an info_newscard_lifecycle stats event
 * tagged with the channel's start source and name. Subclasses override the V2 hooks and the
 * optional back, dark mode and reading hooks.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.newscard.LifecycleViewManager;

import java.util.Locale;

/**
 * 信息流栏目
 */
public abstract class AbsNewsCardView extends RelativeLayout {
    /**
     * Read from the channel once at construction; getPositionId is final, so subclasses always get
     * this value.
     */
    private final String mPositionId;

    private boolean mIsDestroyed = false;
    /**
     * One flag backs both isCardResume and isResumed; it starts false, so the first resume() call
     * always reaches onResumeV2.
     */
    private boolean mIsResumed = false;

    /**
     * Guards create() so that onCreate runs at most once per instance, even when create is called
     * again.
     */
    private boolean mIsCreated = false;

    /**
     * Per-instance log tag, e.g. a subclass FooView with hash 1a2b on channel 推荐 gives
     * "FooView-1a2b【推荐】", so logs from several cards can be told apart.
     */
    protected final String TAG;

    protected final MultiChannel mMultiChannel;
    protected final NewsCardParams mNewsCardParams;
    /**
     * Built with a null argument; onResumeV2 and onPauseV2 forward to this instance, and
     * getLifecycleViewManager returns the same one.
     */
    private LifecycleViewManager mLifecycleViewManager = new LifecycleViewManager(null);

    public AbsNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull NewsCardParams newsCardParams) {
        super(context);
        TAG =
                String.format(Locale.getDefault(), "%s-%s【%s】", this.getClass().getSimpleName(),
                        Integer.toHexString(this.hashCode()), multiChannel.getName());
        mPositionId = multiChannel.getPositionId();
        mNewsCardParams = newsCardParams;
        mMultiChannel = multiChannel;
    }

    /**
     * The flag is set before onCreate runs, so a create call made from inside onCreate does
     * nothing.
     */
    public final void create() {
        if (!mIsCreated) {
            mIsCreated = true;
            onCreate();
        }
    }

    public boolean canPullDown() {
        return true;
    }

    /**
     * Marks the card for isDestroyed and reports a destroy event; it does not call onPauseV2 or
     * the LifecycleViewManager, so callers that need a pause call pause() first.
     */
    public void destroy() {
        DebugLogUtil.d(TAG, "==destroy==");
        mIsDestroyed = true;

        // 信息流统计
        Context ctx = CommonLibManager.getContext();
        // Same event name and keys as the create, pause and resume reports; only the lifecycle
        // value differs.
        DataMap dataMap = DataMap.create();
        dataMap.putString("lifecycle", "destroy");
        dataMap.putString("startSource", mMultiChannel.getStartSource());
        dataMap.putString("channelName", mMultiChannel.getName());
        StatsAgent2.onEvent(ctx, "info_newscard_lifecycle", dataMap);
    }

    /**
     * The default leaves the back press unconsumed; subclasses return true when they handled it
     * themselves.
     */
    public boolean onBackPressed(boolean forward) {
        return false;
    }

    @NonNull
    public LifecycleViewManager getLifecycleViewManager() {
        return mLifecycleViewManager;
    }

    @NonNull
    public MultiChannel getMultiChannel() {
        return mMultiChannel;
    }

    public NewsCardParams getNewsCardParams() {
        return mNewsCardParams;
    }

    @NonNull
    public final String getPositionId() {
        return mPositionId;
    }

    /**
     * Returns the same flag as isResumed, as last set by resume() or pause().
     */
    public final boolean isCardResume() {
        return mIsResumed;
    }

    public boolean isDestroyed() {
        return mIsDestroyed;
    }

    public final boolean isResumed() {
        return mIsResumed;
    }

    /**
     * Optional feature hooks with empty defaults, so cards without the feature ignore the call.
     */
    public void setAutoReadTextEnable(boolean autoReadTextEnable) {
    }

    public void setDarkMode(boolean isNight) {
    }

    public void setSupportReadTxt(boolean isSupport) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow");
    }

    protected void onCreate() {
        DebugLogUtil.d(TAG, "onCreate");

        // 信息流统计
        Context ctx = CommonLibManager.getContext();
        DataMap dataMap = DataMap.create();
        dataMap.putString("lifecycle", "create");
        dataMap.putString("startSource", mMultiChannel.getStartSource());
        dataMap.putString("channelName", mMultiChannel.getName());
        StatsAgent2.onEvent(ctx, "info_newscard_lifecycle", dataMap);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    /**
     * Reached only from pause(), after the flag is cleared, so isResumed already returns false
     * here; overrides call super to keep the manager and stats in step.
     */
    protected void onPauseV2() {
        DebugLogUtil.d(TAG, "==onPauseV2==, parent[%s], visibility[%s]", this.getParent(),
                UiUtils.toVisibilityString(this.getVisibility()));
        mLifecycleViewManager.handleOnPause();

        // 信息流统计
        Context ctx = CommonLibManager.getContext();
        DataMap dataMap = DataMap.create();
        dataMap.putString("lifecycle", "pause");
        dataMap.putString("startSource", mMultiChannel.getStartSource());
        dataMap.putString("channelName", mMultiChannel.getName());
        StatsAgent2.onEvent(ctx, "info_newscard_lifecycle", dataMap);
    }

    /**
     * Reached only from resume(), after the flag is set, so isCardResume already returns true
     * while this runs.
     */
    protected void onResumeV2() {
        DebugLogUtil.d(TAG, "==onResumeV2==, parent[%s], visibility[%s]", this.getParent(),
                UiUtils.toVisibilityString(this.getVisibility()));
        mLifecycleViewManager.handleOnResume();

        // 信息流统计
        Context ctx = CommonLibManager.getContext();
        DataMap dataMap = DataMap.create();
        dataMap.putString("lifecycle", "resume");
        dataMap.putString("startSource", mMultiChannel.getStartSource());
        dataMap.putString("channelName", mMultiChannel.getName());
        StatsAgent2.onEvent(ctx, "info_newscard_lifecycle", dataMap);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        DebugLogUtil
                .d(TAG, "onWindowVisibilityChanged visibility[%s]", UiUtils.toVisibilityString(visibility));
    }

    /**
     * Only a resumed card changes state, so repeated pause calls fire onPauseV2 once, and a card
     * that was never resumed never pauses.
     */
    public final void pause() {
        if (mIsResumed) {
            mIsResumed = false;
            onPauseV2();
        }
    }

    public final void resume() {
        if (!mIsResumed) {
            mIsResumed = true;
            onResumeV2();
        }
    }

    /**
     * Only logs; no lifecycle flag changes.
     */
    @Deprecated
    public void stop() {
        DebugLogUtil.d(TAG, "==stop==");
    }

    @Override
    public String toString() {
        return "AbsNewsCardView{" + "mMultiChannel=" + mMultiChannel + "} " + super.toString();
    }
}
