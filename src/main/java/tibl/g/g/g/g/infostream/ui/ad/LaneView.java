/*
 * Scrolls child views right to left along horizontal lanes stacked from top to bottom, using an
 * endlessly repeating ValueAnimator only as a per-frame tick. addLaneItem adds an item's view as a
 * child with no lane. The next onMeasure puts each unplaced item into the lane whose last live
 * item ends furthest left, just past that item but never left of the right edge. Each frame moves
 * every laned item left by elapsed time times speed; an item that has passed the left edge is
 * marked removed and dropped from its lane, and a later main-thread post removes its view and
 * calls onRunCompleted. updateRunning recomputes from the shared flags whether the animator should
 * run, and it is called after each state change.
 */
package tibl.g.g.g.g.infostream.ui.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.commonlib.DensityUtils;

import java.util.ArrayList;
import java.util.Map;

import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;

/**
 * description：横向滚动广告
 */
public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    static String TAG = "LaneView";

    /**
     * Scroll speed in pixels per second, converted from 60dp; onAnimationUpdate multiplies it by
     * the elapsed seconds to get each frame's shift.
     */
    private final float mSpeed;
    /**
     * Space kept between the right edge of a lane's last item and the next item placed in that
     * lane.
     */
    private final int mHorizontalGap;
    /**
     * Space between lanes, added once per lane index when computing an item's topMargin.
     */
    private final int mVerticalGap;
    /**
     * Elapsed-realtime timestamp of the previous frame, or of the moment scrolling started, so
     * each frame moves by the real time since the last one.
     */
    private long mLastUpdateTime;
    /**
     * Number of lanes onMeasure chooses among; new items only get lane ids from 0 to mLaneNum - 1.
     */
    private int mLaneNum = 2;

    private boolean mStarted = false;
    /**
     * Last state applied by updateRunning, so the animator is only started or cancelled when that
     * state actually changes.
     */
    private boolean mRunning;
    private boolean mVisible = false;
    private boolean mUserPresent = true;
    /**
     * Scratch list that onMeasure refills with items that have no lane yet.
     */
    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();
    /**
     * Active pause reasons; scrolling can run only while this list is empty.
     */
    private final ArrayList<String> mPausedReasons = new ArrayList<>();
    /**
     * Lane id to lane, rebuilt from the children on every onMeasure and then walked by each frame
     * update.
     */
    private ArrayMap<Integer, Lane> mLaneMap = new ArrayMap<>();

    /**
     * Used only for its frame callbacks; the animated value is never read.
     */
    private final ValueAnimator mAnimator;

    /**
     * Items of one lane in child order, so the most recently placed item is at the end.
     */
    static class Lane {
        private ArrayList<AbsLaneItem> laneQueue = new ArrayList<>();
        final int laneIndex;

        public Lane(int laneIndex) {
            this.laneIndex = laneIndex;
        }

        public void add(AbsLaneItem item) {
            this.laneQueue.add(item);
        }

        /**
         * Scans from the end and skips removed items; returns null when the lane is empty or all
         * its items are removed, which onMeasure treats as a free lane.
         */
        public AbsLaneItem getLastItem() {
            for (int i = laneQueue.size() - 1; i >= 0; i--) {
                AbsLaneItem item = laneQueue.get(i);
                if (!item.isRemoved()) {
                    return item;
                }
            }
            return null;
        }

        public ArrayList<AbsLaneItem> getQueue() {
            return laneQueue;
        }

        public void remove(AbsLaneItem item) {
            this.laneQueue.remove(item);
        }
    }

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
        mHorizontalGap = DensityUtils.dp2px(context, 24);
        mVerticalGap = DensityUtils.dp2px(context, 6);
        mSpeed = DensityUtils.dp2px(context, 60);

        // 12 * 3600 * 1000 ms is twelve hours, and with infinite RESTART repeats the update
        // callback keeps firing for as long as the animator runs.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100).setDuration(12 * 3600 * 1000);
        animator.addUpdateListener(this);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationEnd");
            }

            @Override
            public void onAnimationStart(Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationStart");
            }
        });
        mAnimator = animator;
    }

    /**
     * Bound to the main looper, so posted removals run on the UI thread after the current frame
     * callback returns.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs removeView and onRunCompleted in a later main-thread message rather than inside the
     * frame callback that found the item off screen.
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
        DebugLogUtil.d(TAG, "updateRunning mStarted:" + mStarted + ", mVisible:" + mVisible +
                ", mUserPresent:" + mUserPresent + ", isAttachedToWindow:" + isAttachedToWindow() + ", " +
                "isEmpty:" + mLaneMap.isEmpty() + ", getChildCount:" + getChildCount() + ", mPausedReasons:" + mPausedReasons);
        // The child-count check keeps scrolling alive for items that were added but not yet
        // grouped into lanes by onMeasure.
        final boolean running = mStarted && mVisible && mUserPresent && isAttachedToWindow()
                && (!mLaneMap.isEmpty() || getChildCount() > 0) && mPausedReasons.isEmpty();
        // Logs the full call stack of every recompute, and only when logcat output is enabled.
        if (DebugLogUtil.isLogcatEnable()) {
            Log.d("Smart_Info_" + TAG, Log.getStackTraceString(new Throwable("updateRunning " + running + " -> " + mRunning)));
        }
        if (running != mRunning) {
            if (running) {
                // Resetting the timestamp keeps the first frame from counting the paused time;
                // after a 10 s pause, the first frame would otherwise jump 10 × mSpeed pixels.
                mLastUpdateTime = SystemClock.elapsedRealtime();
                mAnimator.start();
            } else {
                mAnimator.cancel();
            }
            mRunning = running;
        }
    }

    /**
     * Stores the item as the view's tag, which onMeasure reads back. It clears the removed flag
     * and lane id so the next measure pass gives the item a lane again, even when the item is
     * being re-added after it finished.
     */
    public void addLaneItem(AbsLaneItem item) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());
        final View view = item.getView();
        view.setTag(item);
        item.setRemoved(false);
        item.setLaneId(null);
        // Adding the view requests a new layout, so onMeasure runs and places the item.
        addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        item.addRepeatCount();
        updateRunning();
    }

    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        mStarted = false;
        updateRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With no lanes and no children left, updateRunning sees nothing to show and cancels the
        // animator.
        if (mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            updateRunning();
            return;
        }

        final long current = SystemClock.elapsedRealtime();
        // Example: with a 16 ms frame and mSpeed at 180 px/s, the distance is 0.016 × 180 = 2.88
        // px.
        final float distance = (current - mLastUpdateTime) / 1000.0f * mSpeed;
        mLastUpdateTime = current;

        for (Map.Entry<Integer, Lane> map : mLaneMap.entrySet()) {
            Lane line = map.getValue();
            final ArrayList<AbsLaneItem> items = line.laneQueue;
            // Iterates backward because line.remove changes this same list during the loop, and
            // going backward keeps the indices still to visit valid.
            for (int i = items.size() - 1; i >= 0; i--) {
                AbsLaneItem item = items.get(i);
                if (item.isRemoved()) {
                    continue;
                }
                final View view = item.getView();
                final float newTranslationX = view.getTranslationX() - distance;
                // The item is out of range once it has moved left by at least its own width; for
                // example, a 300 px view leaves at translation -300.
                final boolean posOutRange = newTranslationX <= -view.getMeasuredWidth();
                if (posOutRange) {
                    postRemoveLaneItem(view, item);
                    // Marked removed at once so getLastItem and later measure passes skip it
                    // before the posted removeView runs.
                    item.setRemoved(true);
                    line.remove(item);
                } else {
                    view.setTranslationX(newTranslationX);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mVisible = (getVisibility() == VISIBLE);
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
        // Lanes are regrouped from the children each pass, so any item that already has a lane id
        // keeps it and stays in child order.
        mLaneMap.clear();
        final int childCount = getChildCount();
        mLsNoLane.clear();
        for (int i = 0; i < childCount; i++) {
            final View childAt = getChildAt(i);
            final AbsLaneItem laneItem = (AbsLaneItem) childAt.getTag();
            // Removed items are waiting for their posted removeView and take no part in lane
            // placement.
            if (laneItem.isRemoved()) {
                continue;
            }
            final Integer laneId = laneItem.getLaneId();
            if (laneId != null) {
                Lane lane = mLaneMap.get(laneId);
                if (lane == null) {
                    mLaneMap.put(laneId, lane = new Lane(laneId));
                }
                lane.add(laneItem);
            } else {
                mLsNoLane.add(laneItem);
            }
        }

        final int measuredWidth = getMeasuredWidth();
        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", mLsNoLane.size());
        while (mLsNoLane.size() > 0) {
            // A lane that is missing or has no live item wins at once with width 0. Otherwise the
            // lane whose last item has the smallest right edge wins, and a tie goes to the lower
            // index because the comparison is strict.
            float shortestLaneWidth = Integer.MAX_VALUE;
            int shortestLaneId = 0;
            for (int i = 0; i < mLaneNum; i++) {
                Lane lane = mLaneMap.get(i);
                if (lane == null || CommonUtils.isEmpty(lane.laneQueue)) {
                    shortestLaneWidth = 0;
                    shortestLaneId = i;
                    break;
                }
                AbsLaneItem lastItem = lane.getLastItem();
                if (lastItem == null) {
                    shortestLaneWidth = 0;
                    shortestLaneId = i;
                    break;
                }
                final View laneItemView = lastItem.getView();
                // The last item's measured width plus its translation is how far right that item
                // currently reaches.
                final float laneWidth = laneItemView.getMeasuredWidth() + laneItemView.getTranslationX();
                DebugLogUtil.d(TAG, "onMeasure 泳道[%d]," +
                        " laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]", i, laneWidth, shortestLaneWidth, lastItem);
                if (laneWidth < shortestLaneWidth) {
                    shortestLaneWidth = laneWidth;
                    shortestLaneId = i;
                }
            }

            AbsLaneItem remove = mLsNoLane.remove(0);
            final View laneItemView = remove.getView();
            Lane lane = mLaneMap.get(shortestLaneId);
            if (lane == null) {
                mLaneMap.put(shortestLaneId, lane = new Lane(shortestLaneId));
            }

            // Example: with width 1080, a last item reaching 1200 and a 72 px gap, the translation
            // is max(1272, 1080) = 1272. A free lane gives max(72, 1080) = 1080, which starts the
            // item at the right edge.
            laneItemView.setTranslationX(Math.max(mHorizontalGap + shortestLaneWidth, measuredWidth));
            remove.setLaneId(shortestLaneId);
            lane.add(remove);
            // The cast holds because addLaneItem always adds views with FrameLayout.LayoutParams.
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) laneItemView.getLayoutParams();
            // Stacks lanes as lane id × (this item's measured height + vertical gap); lane 0 stays
            // at the top.
            layoutParams1.topMargin = shortestLaneId * laneItemView.getMeasuredHeight() + shortestLaneId * mVerticalGap;
            DebugLogUtil.d(TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Window visibility overrides the value taken from the view's own visibility at attach
        // time.
        mVisible = (visibility == VISIBLE);
        updateRunning();
    }

    /**
     * A reason is stored once even if paused repeatedly, so a single resume with the same reason
     * clears it.
     */
    public void pause(String reason) {
        DebugLogUtil.d(TAG, "pause reason:" + reason + ", ls:" + mPausedReasons);
        if (!mPausedReasons.contains(reason)) {
            mPausedReasons.add(reason);
        }
        updateRunning();
    }

    /**
     * Drops the item from its lane and removes its view at once, without marking it removed or
     * calling onRunCompleted.
     */
    public void removeLaneItem(AbsLaneItem item) {
        if (item.laneId != null) {
            Lane lane = mLaneMap.get(item.laneId);
            if (lane != null) {
                lane.remove(item);
            }
        }
        removeView(item.getView());
    }

    /**
     * Removes one occurrence of the reason; an unknown reason leaves the pause list unchanged.
     */
    public void resume(String reason) {
        DebugLogUtil.d(TAG, "resume reason:" + reason + ", ls:" + mPausedReasons);
        mPausedReasons.remove(reason);
        updateRunning();
    }

    public void start() {
        DebugLogUtil.d(TAG, "start");
        mStarted = true;
        updateRunning();
    }

    /**
     * Wraps one scrolling view; LaneView sets its removed flag and lane id while placing and
     * moving it.
     */
    static public abstract class AbsLaneItem {
        private final View view;
        private boolean removed;
        private Integer laneId;

        public AbsLaneItem(View view) {
            this.view = view;
        }

        /**
         * Called on the main thread after the view has scrolled past the left edge and been
         * removed from LaneView.
         */
        public abstract void onRunCompleted();

        /**
         * Called by addLaneItem each time the item's view is added.
         */
        public abstract void addRepeatCount();

        public Integer getLaneId() {
            return laneId;
        }

        public View getView() {
            return view;
        }

        public boolean isRemoved() {
            return removed;
        }

        public void setLaneId(Integer laneId) {
            this.laneId = laneId;
        }

        public void setRemoved(boolean removed) {
            this.removed = removed;
        }

        @Override
        public String toString() {
            return "AbsLaneItem{" +
                    "removed=" + removed +
                    ", laneId=" + laneId +
                    ", getView=" + getView() +
                    '}';
        }
    }
}
