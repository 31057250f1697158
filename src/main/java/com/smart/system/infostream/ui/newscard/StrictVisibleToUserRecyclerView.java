/*
 * Tracks which item views of a RecyclerView the user can actually see, and pushes that state to
 * each item's view holder. Layout, scroll, child add/remove and resume events all post one shared
 * runnable on a main-thread handler. That runnable measures each child against the list's height
 * and combines the result with the resumed flag. mVisibleToUserViews keeps the views found visible
 * at the last check, so views that leave get an explicit false hint, and onPause clears every
 * tracked hint at once.
 */
package com.smart.system.infostream.ui.newscard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.ui.newscard.viewholder.BaseViewHolderStrictVisibleAble;
import com.smart.system.infostream.ui.widget.LifecycleView;

import java.util.ArrayList;

/**
 * 为了严格监控 用户可见状态，通过重写 RecyclerView 实现
 */

public class StrictVisibleToUserRecyclerView extends RecyclerView implements LifecycleView {
    /**
     * Views found visible at the last check; every entry has a BaseViewHolderStrictVisibleAble
     * tag, which the casts in the removal loop and in onPause rely on.
     */
    private ArrayList<View> mVisibleToUserViews = new ArrayList<>();
    /**
     * Scratch list reused by each check and emptied before and after it.
     */
    private ArrayList<View> mVisibleToUserViewsTemp = new ArrayList<>();
    private boolean mIsResumed = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Uptime in ms of the last check; with the initial 0, the first interval equals the time since
     * boot.
     */
    private long mLastCheckItemViewVisible = 0L;
    static final boolean DEBUG = false;
    final String TAG = "StrictVisibleToUserRecyclerView-" + Integer.toHexString(hashCode());

    public StrictVisibleToUserRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public StrictVisibleToUserRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrictVisibleToUserRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Visible means VISIBLE and some vertical part inside the list, and a zero-height view never
     * counts. Example at height 1000: top -200, bottom 300 is visible through its bottom; top
     * 1000, bottom 1400 is not, because both bounds use strict comparisons.
     */
    private boolean isVisibleInRecyclerView(View view) {
        // 默认不可见
        boolean visible = false;
        // View 在 RecyclerView 中可见的条件：
        // 一：View 自身的可见性为 Visible
        if (view.getVisibility() == View.VISIBLE) {
            // 二：View 的顶部或底部落在 RecyclerView 内，或 View 覆盖了整个 RecyclerView
            // 总之是希望在 RecyclerView 自身显示 View的一部分

            final int height = getMeasuredHeight();
            final int top = view.getTop();
            final int bottom = view.getBottom();
            if (bottom > top) {
                // The third case covers a child at least as tall as the list, such as top 0,
                // bottom 1000 at height 1000.
                if ((top > 0 && top < height)
                        || (bottom > 0 && bottom < height)
                        || (top <= 0 && bottom >= height)) {
                    visible = true;
                }
            }
        }
        return visible;
    }

    private final ArgRunnable<String> mCheckItemViewVisibleToUserPending = new ArgRunnable<String>() {
        @Override
        public void call(String arg) {
            // Re-posting with 200 ms and afterLayout false cancels other queued checks, so no
            // check runs mid-layout.
            if (isInLayout()) {
                // 在进行布局的过程则推迟 200ms 后再进行检查更新
                postCheckItemViewVisibleToUser(arg, 200);
            } else {
                checkItemViewVisibleToUser(arg);
            }
        }
    };

    private void checkItemViewVisibleToUser(String from) {
        mLastCheckItemViewVisible = SystemClock.elapsedRealtime();
        isInLayout();
        final int childCount = getChildCount();

        mVisibleToUserViewsTemp.clear();
        for (int i = 0; i < childCount; ++i) {
            final View child = getChildAt(i);
            final boolean visibleToUser = isVisibleInRecyclerView(child);
            final Object tag = child.getTag();
            // Children without this tag are ignored and never tracked; visible children are
            // re-sent their hint on every check, not only when it changes.
            if (tag instanceof BaseViewHolderStrictVisibleAble) {
                // 真正的用户可见 取决于 用户是否滑动到了该item && resumed 的状态
                ((BaseViewHolderStrictVisibleAble) tag).setUserVisibleHint(from, mIsResumed && visibleToUser);
                if (visibleToUser) {
                    mVisibleToUserViewsTemp.add(child);
                }
            }
        }

        // Walks backward so removing by index skips no entries; views that are no longer visible
        // or no longer children get an explicit false, because the loop above cannot reach them.
        for (int i = mVisibleToUserViews.size() - 1; i >= 0; --i) {
            View view = mVisibleToUserViews.get(i);
            if (!mVisibleToUserViewsTemp.contains(view)) {
                BaseViewHolderStrictVisibleAble viewHolder = (BaseViewHolderStrictVisibleAble) view.getTag();
                viewHolder.setUserVisibleHint(from, false);
                mVisibleToUserViews.remove(i);
            }
        }
        for (int i = 0; i < mVisibleToUserViewsTemp.size(); i++) {
            View view = mVisibleToUserViewsTemp.get(i);
            if (!mVisibleToUserViews.contains(view)) {
                mVisibleToUserViews.add(view);
            }
        }
        mVisibleToUserViewsTemp.clear();
    }

    private void postCheckItemViewVisibleToUser(String from, long delay) {
        postCheckItemViewVisibleToUser(from, delay, false);
    }

    /**
     * Normally this removes any queued check and posts a fresh one, so a burst of events collapses
     * into one run after the last delay. Example: with the last check at 10,000 ms, a layout at
     * 11,000 (interval 1000) reschedules, while one at 12,000 (interval 2000) adds a run without
     * cancelling.
     */
    private void postCheckItemViewVisibleToUser(String from, long delay, boolean afterLayout) {
        final long interval = Math.abs(SystemClock.elapsedRealtime() - mLastCheckItemViewVisible);
        if (afterLayout && (interval > 1500)) {
            // 布局后且距上次检查已超过 1500ms，不取消已排队的检查，直接追加一次
            mHandler.postDelayed(mCheckItemViewVisibleToUserPending.setArg(from), delay);
        } else {
            mHandler.removeCallbacks(mCheckItemViewVisibleToUserPending);
            mHandler.postDelayed(mCheckItemViewVisibleToUserPending.setArg(from), delay);
        }
    }

    public boolean isResumed() {
        return mIsResumed;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Posted after super so the child bounds that the check reads are final.
        postCheckItemViewVisibleToUser("onLayout", 500, true);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void onPause() {
        DebugLogUtil.d(TAG, "onPause 已渲染且用户可见的数据个数: %d", mVisibleToUserViews.size());

        // Hints go out at once rather than through the handler, and the tracked list is kept so
        // the next check can compare against it.
        mIsResumed = false;
        for (int i = 0; i < mVisibleToUserViews.size(); i++) {
            View view = mVisibleToUserViews.get(i);
            BaseViewHolderStrictVisibleAble baseViewHolder = (BaseViewHolderStrictVisibleAble) view.getTag();
            baseViewHolder.setUserVisibleHint("RecyclerViewOnPause", false);
        }


    }

    @Override
    public void onResume() {
        DebugLogUtil.d(TAG, "onResume");

        // Repeated resumes are ignored; the posted check re-sends true hints to visible children.
        if (mIsResumed != true) {
            mIsResumed = true;
            postCheckItemViewVisibleToUser("onResume", 500);
        }
    }


    @Override
    public void onScrolled(int dx, int dy) {
        // A delay of 0 still defers to the handler, and the runnable waits again if a layout is in
        // progress.
        super.onScrolled(dx, dy);
        // 正在处理 layout过程时候，不要直接检查
        postCheckItemViewVisibleToUser("onScrolled", 0);
    }


    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        postCheckItemViewVisibleToUser("onViewAdded", 500);
        if (mOnChildViewCountChangedListener != null) {
            mOnChildViewCountChangedListener.onChildViewCountChanged("onViewAdded", getChildCount());
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        postCheckItemViewVisibleToUser("onViewRemoved", 500);
        if (mOnChildViewCountChangedListener != null) {
            mOnChildViewCountChangedListener.onChildViewCountChanged("onViewRemoved", getChildCount());
        }
    }

    public interface OnChildViewCountChangedListener {
        void onChildViewCountChanged(String from, int count);
    }

    /**
     * Holds a single listener; setting null stops notifications.
     */
    private OnChildViewCountChangedListener mOnChildViewCountChangedListener;

    public void setOnChildViewCountChangedListener(OnChildViewCountChangedListener listener) {
        mOnChildViewCountChangedListener = listener;
    }
}
