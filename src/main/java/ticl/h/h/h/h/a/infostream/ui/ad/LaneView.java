/*
 * Scrolls child views from right to left across a fixed number of horizontal lanes. addLaneItem
 * adds an item's view as a child with no lane. onMeasure then rebuilds the lane map from the
 * children and puts each unplaced item in the lane that frees up first, just beyond the right
 * edge. A continuously repeating ValueAnimator calls onAnimationUpdate every frame; it moves items
 * left by speed times elapsed time and removes each one once it has fully left. updateRunning
 * recomputes whether the animator should run after every start, cancel, pause, visibility or
 * attach change.
 */
package ticl.h.h.h.h.a.infostream.ui.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.system.commonlib.DensityUtil;

import java.util.ArrayList;
import java.util.Map;

import ticl.sdk.vendor.lib.shared.app.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;

public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    static String TAG = "LaneView";
    private final ValueAnimator mAnimator;
    /**
     * Scratch list that onMeasure refills with non-removed children that have no lane yet; it is
     * drained in the same pass.
     */
    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();
    /**
     * Acts as a set of pause reasons: pause adds each distinct reason once, resume removes it, and
     * any entry keeps the animation stopped.
     */
    private final ArrayList<String> mPausedReasons = new ArrayList<>();
    /**
     * Pixels per second (60dp converted), so each frame moves items by seconds elapsed times this
     * value.
     */
    private final float mSpeed;
    private final int mHorizontalGap;
    private final int mVerticalGap;
    /**
     * Time of the previous frame; it is reset when the animator starts so the first frame does not
     * jump by the whole paused interval.
     */
    private long mLastUpdateTime;
    private Handler mHandler;
    /**
     * Lanes are numbered 0 to mLaneNum - 1, and onMeasure assigns only those ids.
     */
    private int mLaneNum = 2;
    private boolean mRunning;
    private boolean mStarted;
    private boolean mUserPresent;
    private boolean mVisible;
    /**
     * Lane id to Lane, cleared and rebuilt from the children on every measure pass.
     */
    private ArrayMap<Integer, Lane> mLaneMap;

    public LaneView(@NonNull Context context) {
        this(context, null);
    }

    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mStarted = false;
        mVisible = false;
        mUserPresent = true;
        mRunning = false;
        mLaneMap = new ArrayMap<>();
        mHandler = new Handler(Looper.getMainLooper());
        mHorizontalGap = DensityUtil.dp2px(context, 24);
        mVerticalGap = DensityUtil.dp2px(context, 6);
        mSpeed = DensityUtil.dp2px(context, 60);
        // The animated values are never read; only the per-frame callback matters, and a 12-hour
        // duration repeated without end keeps frames coming.
        mAnimator = ValueAnimator.ofInt(0, 100).setDuration(DateUtils.HOUR_IN_MILLIS * 12);
        mAnimator.addUpdateListener(this);
        mAnimator.setRepeatCount(-1);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationEnd");
            }

            @Override
            public void onAnimationStart(Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationStart");
            }
        });
    }

    /**
     * The view is removed in a later main-thread message, after the current frame's loop has
     * finished, and only then is the item told its run completed.
     */
    private void postRemoveLaneItem(final View view, final AbsLaneItem laneItem) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "postRemoveLaneItem aneItem:%s", laneItem);
                removeView(view);
                laneItem.onRunCompleted();
            }
        });
    }

    private void updateRunning() {
        DebugLogUtil.d(TAG, "updateRunning mStarted:" + mStarted
                + ", mVisible:" + mVisible
                + ", mUserPresent:" + mUserPresent
                + ", isAttachedToWindow:" + isAttachedToWindow()
                + ", isEmpty:" + mLaneMap.isEmpty()
                + ", getChildCount:" + getChildCount()
                + ", mPausedReasons:" + mPausedReasons);

        // Runs only when every condition holds; having children is enough even before onMeasure
        // has filled the lane map.
        boolean running = mStarted && mVisible && mUserPresent && isAttachedToWindow() &&
                (!mLaneMap.isEmpty() || getChildCount() > 0) && mPausedReasons.isEmpty();
        if (DebugLogUtil.isLogcatEnable()) {
            Log.d("Smart_Info_" + TAG, Log.getStackTraceString(new Throwable("updateRunning " + running + " -> " + mRunning)));
        }

        // Only a real transition starts or cancels the animator, so repeated calls with the same
        // state are harmless.
        if (running != mRunning) {
            if (running) {
                mLastUpdateTime = SystemClock.elapsedRealtime();
                mAnimator.start();
            } else {
                mAnimator.cancel();
            }
            mRunning = running;
        }
    }

    /**
     * The tag lets onMeasure recover the item from its child view; clearing removed and the lane
     * id makes the next measure pass place it as new. Each add counts one repeat.
     */
    public void addLaneItem(AbsLaneItem laneItem) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());
        final View view = laneItem.getView();
        view.setTag(laneItem);
        laneItem.setRemoved(false);
        laneItem.setLaneId(null);
        addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        laneItem.addRepeatCount();
        updateRunning();
    }

    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        mStarted = false;
        updateRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With nothing left to move, updateRunning sees an empty view and cancels the animator.
        if (mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            updateRunning();
            return;
        }

        long now = SystemClock.elapsedRealtime();
        // For example, a 16 ms frame at 180 px/s (60dp at density 3) gives dx = 0.016 × 180 ≈ 2.88
        // px.
        float deltaTime = (now - mLastUpdateTime) / 1000.0f;
        final float dx = deltaTime * mSpeed;
        mLastUpdateTime = now;

        for (Map.Entry<Integer, Lane> entry : mLaneMap.entrySet()) {
            Lane lane = entry.getValue();
            ArrayList<AbsLaneItem> laneQueue = lane.getQueue();
            // The loop walks backwards because lane.remove shrinks the queue during the loop.
            for (int j = laneQueue.size() - 1; j >= 0; j--) {
                final AbsLaneItem laneItem = laneQueue.get(j);
                if (laneItem.isRemoved()) {
                    continue;
                }
                View view = laneItem.getView();
                float translationX = view.getTranslationX() - dx;

                // the item has scrolled fully past the left edge
                boolean remove = translationX <= -view.getMeasuredWidth();
                if (remove) {
                    postRemoveLaneItem(view, laneItem);
                    // The flag is set at once so that getLastItem, onMeasure and later frames skip
                    // the item before the posted removal runs.
                    laneItem.setRemoved(true);
                    lane.remove(laneItem);
                } else {
                    view.setTranslationX(translationX);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The visibility is taken again here because it may have changed while the view was
        // detached.
        mVisible = getVisibility() == VISIBLE;
        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mVisible = false;
        updateRunning();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mLaneMap.clear();
        int childCount = getChildCount();
        mLsNoLane.clear();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            // Every child must carry an AbsLaneItem tag, as addLaneItem sets; any other child
            // would fail this cast.
            final AbsLaneItem laneItem = (AbsLaneItem) child.getTag();
            if (!laneItem.isRemoved()) {
                Integer itemLaneId = laneItem.getLaneId();
                if (itemLaneId != null) {
                    Lane lane = mLaneMap.get(itemLaneId);
                    if (lane == null) {
                        mLaneMap.put(itemLaneId, lane = new Lane(itemLaneId));
                    }
                    lane.add(laneItem);
                } else {
                    mLsNoLane.add(laneItem);
                }
            }
        }

        int parentWidth = getMeasuredWidth();
        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", mLsNoLane.size());
        while (mLsNoLane.size() > 0) {
            // pick an empty lane, otherwise the lane whose last item ends leftmost
            float shortestLaneWidth = Integer.MAX_VALUE;
            int shortestLaneId = 0;
            // Finds the lane whose last item ends furthest left. For example, if lane 0 ends at
            // 200 + 500 = 700 and lane 1 ends at 300 + 100 = 400, lane 1 is chosen. An empty or
            // missing lane stops the search with width 0.
            for (int i = 0; i < mLaneNum; i++) {
                Lane lane = mLaneMap.get(i);
                if (lane == null || CommonUtils.isEmpty(lane.getQueue())) {
                    shortestLaneWidth = 0;
                    shortestLaneId = i;
                    break;
                }
                AbsLaneItem lastLaneItem = lane.getLastItem();
                if (lastLaneItem != null) {
                    View laneItem = lastLaneItem.getView();
                    float laneWidth = laneItem.getMeasuredWidth() + laneItem.getTranslationX();
                    DebugLogUtil.d(TAG, "onMeasure \u6cf3\u9053[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]", i, laneWidth, shortestLaneWidth, lastLaneItem);
                    if (laneWidth < shortestLaneWidth) {
                        shortestLaneWidth = laneWidth;
                        shortestLaneId = i;
                    }
                } else {
                    shortestLaneWidth = 0;
                    shortestLaneId = i;
                    break;
                }
            }

            // Items are placed in child order, and each placement updates its lane before the next
            // item is placed, so later items see earlier ones.
            AbsLaneItem laneItem = mLsNoLane.remove(0);
            View child = laneItem.getView();
            Lane lane = mLaneMap.get(shortestLaneId);
            if (lane == null) {
                mLaneMap.put(shortestLaneId, lane = new Lane(shortestLaneId));
            }

            // The item starts one gap after the lane's end, but never inside the view. For
            // example, with a width of 1080 and a lane end of 400 it starts at 1080; with a lane
            // end of 1200 it starts at 1200 + gap.
            child.setTranslationX(Math.max(shortestLaneWidth + mHorizontalGap, parentWidth));
            laneItem.setLaneId(shortestLaneId);
            lane.add(laneItem);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Lanes stack by index, using this child's own height. For example, lane 1 with a 60
            // px item and an 18 px gap gets a top margin of 78.
            lp.topMargin = shortestLaneId * child.getMeasuredHeight() + shortestLaneId * mVerticalGap;
            DebugLogUtil.d(TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Window visibility changes such as leaving the screen pause scrolling without detaching
        // the view.
        mVisible = visibility == VISIBLE;
        updateRunning();
    }

    public void pause(String reason) {
        DebugLogUtil.d(TAG, "pause reason:" + reason + ", ls:" + mPausedReasons);
        if (!mPausedReasons.contains(reason)) {
            mPausedReasons.add(reason);
        }
        updateRunning();
    }

    /**
     * Unlike scrolling off the edge, this does not set the removed flag or call onRunCompleted.
     */
    public void removeLaneItem(AbsLaneItem laneItem) {
        if (laneItem.laneId != null) {
            Lane lane = mLaneMap.get(laneItem.laneId);
            if (lane != null) {
                lane.remove(laneItem);
            }
        }
        removeView(laneItem.getView());
    }

    public void resume(String reason) {
        DebugLogUtil.d(TAG, "resume reason:" + reason + ", ls:" + mPausedReasons);
        // Removes one occurrence of the reason; a reason that is not present leaves the list
        // unchanged.
        mPausedReasons.remove(reason);
        updateRunning();
    }

    public void start() {
        DebugLogUtil.d(TAG, "start");
        mStarted = true;
        updateRunning();
    }

    /**
     * Wraps a view together with its placement state. addLaneItem calls addRepeatCount on each
     * add, and onRunCompleted runs after the view has scrolled off and been removed.
     */
    public static abstract class AbsLaneItem {

        private final View view;
        /**
         * Null means the item is not placed yet; onMeasure then gives it a lane.
         */
        private Integer laneId;
        private boolean removed;

        public AbsLaneItem(View view) {
            this.view = view;
        }

        public Integer getLaneId() {
            return laneId;
        }

        public View getView() {
            return view;
        }

        public boolean isRemoved() {
            return removed;
        }

        public abstract void addRepeatCount();

        public abstract void onRunCompleted();

        public void setLaneId(Integer laneId) {
            this.laneId = laneId;
        }

        public void setRemoved(boolean removed) {
            this.removed = removed;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("AbsLaneItem{");
            sb.append("removed=").append(removed);
            sb.append(", laneId=").append(laneId);
            sb.append(", getView=").append(getView());
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Holds items in placement order, so the end of the queue is the most recently placed item.
     */
    static class Lane {
        final int laneIndex;
        private ArrayList<AbsLaneItem> laneQueue = new ArrayList<>();

        public Lane(int laneIndex) {
            this.laneIndex = laneIndex;
        }

        public void add(AbsLaneItem laneItem) {
            laneQueue.add(laneItem);
        }

        /**
         * Skips items already marked removed and returns null if none remain, which onMeasure
         * treats as an empty lane.
         */
        public AbsLaneItem getLastItem() {
            AbsLaneItem lastItem = null;
            for (int i = laneQueue.size() - 1; i >= 0; i--) {
                AbsLaneItem laneItem = laneQueue.get(i);
                if (!laneItem.isRemoved()) {
                    return laneItem;
                }
            }
            return lastItem;
        }

        public ArrayList<AbsLaneItem> getQueue() {
            return laneQueue;
        }

        public void remove(AbsLaneItem laneItem) {
            laneQueue.remove(laneItem);
        }
    }
}
