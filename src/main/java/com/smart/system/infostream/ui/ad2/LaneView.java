/*
 * Moves ad views from right to left across the container in stacked horizontal lanes. Items added
 * through addLaneItem become child views with no lane yet. Each measure pass rebuilds the lanes
 * from the children's tags and gives every unplaced item to the lane whose tail ends furthest
 * left, starting it off the right edge. An endlessly repeating ValueAnimator is used only as a
 * frame tick: onAnimationUpdate moves every item left by elapsed time times speed and drops it
 * once it is fully past the left edge. updateRunning starts or cancels that tick from the start
 * flag, visibility, attachment, pause reasons and whether any content is left.
 */
package com.smart.system.infostream.ui.ad2;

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

import com.smart.system.commonlib.DisplayUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;

/**
 * 飞入飞出 高速公路
 */
public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    static String TAG = "LaneView";

    /**
     * Wraps one view. A null laneId means onMeasure has not yet placed the item. removed marks an
     * item that has scrolled off and whose view removal is still queued.
     */
    public static abstract class AbsLaneItem {

        private boolean removed;

        private Integer laneId;

        private final View view;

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

        /**
         * 对于重复出现的广告，增加计数
         */
        public abstract void addRepeatCount();

        /**
         * 通知子类，当移出当前View时，回调
         */
        public abstract void onRunCompleted();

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

    /**
     * Holds the items of one lane in the order they were added, so the last entry not marked
     * removed is the lane's tail. Lanes are rebuilt from scratch on every measure pass.
     */
    static class Lane {

        final int laneIndex;

        private ArrayList<AbsLaneItem> laneQueue = new ArrayList<>();

        public Lane(int laneIndex) {
            this.laneIndex = laneIndex;
        }

        public void add(AbsLaneItem item) {
            laneQueue.add(item);
        }

        /**
         * Walks backwards past removed entries and returns the newest live item, or null when
         * every entry is removed or the queue is empty. onMeasure uses it to find how far the lane
         * currently reaches.
         */
        public AbsLaneItem getLastItem() {
            for (int i = laneQueue.size() - 1; i >= 0; i--) {
                AbsLaneItem absLaneItem = laneQueue.get(i);
                if (absLaneItem.isRemoved()) {
                    continue;
                }
                return absLaneItem;
            }
            return null;
        }

        public ArrayList<AbsLaneItem> getQueue() {
            return laneQueue;
        }

        public void remove(AbsLaneItem item) {
            laneQueue.remove(item);
        }

    }

    /**
     * Elapsed-realtime timestamp of the previous frame. updateRunning resets it when the animator
     * starts, so the first frame after a pause does not jump items by the whole paused time.
     */
    private long mLastUpdateTime;

    /**
     * 车距
     */
    private final int mHorizontalGap;

    /**
     * Space between lanes, multiplied by the lane index when the top margin is set.
     */
    private final int mVerticalGap;

    /**
     * Scroll speed in pixels per second (60dp converted to pixels).
     */
    private final float mSpeed;

    /**
     * 车道的数量
     */
    private int mLaneNum = 2;

    /**
     * Its animated values are ignored; only the per-frame update callback matters.
     */
    private final ValueAnimator mAnimator;

    private boolean mStarted = false;
    private boolean mVisible = false;
    private boolean mUserPresent = true;

    private boolean mRunning = false;

    /**
     * Scratch list of items without a lane, cleared and refilled on each measure pass.
     */
    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();

    /**
     * Each distinct reason holds the lanes paused. Motion resumes only after every reason added
     * through pause has been removed through resume.
     */
    private final ArrayList<String> mPausedReasons = new ArrayList<>();

    /**
     * Keyed by lane index. It is filled only in onMeasure.
     */
    private ArrayMap<Integer, Lane> mLaneMap = new ArrayMap<>();

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main looper after the current update callback returns, then removes the view and
     * tells the item it has finished its run.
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

        // Children count as content as well as lanes, because a freshly added child has no lane
        // until the next measure pass but still needs the animator running.
        boolean running = mStarted
                && mVisible
                && mUserPresent
                && isAttachedToWindow()
                && (!mLaneMap.isEmpty() || getChildCount() > 0)
                && mPausedReasons.isEmpty();
        if (DebugLogUtil.isLogcatEnable()) {
            Log.d("Smart_Info_" + TAG, Log.getStackTraceString(new Throwable("updateRunning " + running + " -> " + mRunning)));
        }
        // Acts only on a change of state, so repeated calls do not restart the animator or reset
        // the frame timestamp.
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

        mHorizontalGap = DisplayUtils.dp2px(context, 24);
        mVerticalGap = DisplayUtils.dp2px(context, 6);
        mSpeed = DisplayUtils.dp2px(context, 60);

        // Twelve hours per cycle with infinite restarts keeps frame callbacks coming for as long
        // as the animator runs.
        ValueAnimator anim = ValueAnimator.ofInt(0, 100).setDuration(1000 * 60 * 60 * 12);
        anim.addUpdateListener(this);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationEnd");
            }

            @Override
            public void onAnimationStart(Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationStart");
            }
        });
        mAnimator = anim;
    }

    public void addLaneItem(AbsLaneItem laneItem) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());

        // The tag links the child view back to its item so onMeasure can recover it. Clearing
        // removed and laneId lets a reused item be placed again as new.
        View view = laneItem.getView();
        view.setTag(laneItem);
        laneItem.setRemoved(false);
        laneItem.setLaneId(null);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        laneItem.addRepeatCount();
        updateRunning();
    }

    /**
     * Only clears the start flag. Items and their positions stay, so a later start continues from
     * where motion stopped.
     */
    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        mStarted = false;
        updateRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With no lanes and no children left, this calls updateRunning, which now sees no content
        // and cancels the animator.
        if (mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            updateRunning();
            return;
        }

        long nowTime = SystemClock.elapsedRealtime();
        long deltaMillis = nowTime - mLastUpdateTime;
        // Example: a 16 ms frame at a speed of 180 px/s (60dp at density 3) moves each item 0.016
        // × 180 = 2.88 px.
        float distance = deltaMillis / 1000f * mSpeed;
        mLastUpdateTime = nowTime;

        Set<Map.Entry<Integer, Lane>> entrySet = mLaneMap.entrySet();
        for (Map.Entry<Integer, Lane> entry : entrySet) {

            Lane lane = entry.getValue();

            int queueSize = lane.getQueue().size();
            // Iterates backwards because lane.remove shrinks the queue inside this loop.
            for (int i = queueSize - 1; i >= 0; i--) {
                AbsLaneItem laneItem = lane.getQueue().get(i);

                if (laneItem.isRemoved()) {
                    continue;
                }

                View view = laneItem.getView();
                float newTranslationX = view.getTranslationX() - distance;

                // An item ends once its right edge reaches x = 0. For a 300 px wide view that
                // happens at translationX ≤ -300.
                boolean isEnd = newTranslationX <= -view.getMeasuredWidth();
                if (isEnd) {
                    postRemoveLaneItem(view, laneItem);
                    // Marked before the queued removal runs, so getLastItem and onMeasure skip it
                    // while its view is still a child.
                    laneItem.setRemoved(true);
                    lane.remove(laneItem);
                } else {
                    view.setTranslationX(newTranslationX);
                }
            }

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Visibility is read again on attach, because window visibility changes may have been
        // missed while the view was detached.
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
        // Items that already have a lane return to it with their current translation. Only items
        // whose laneId is null go to mLsNoLane for placement below.
        mLaneMap.clear();
        int childCount = getChildCount();
        mLsNoLane.clear();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            AbsLaneItem laneItem = (AbsLaneItem) childAt.getTag();

            if (laneItem.isRemoved()) {
                continue;
            }

            Integer laneId = laneItem.getLaneId();

            if (laneId != null) {
                Lane lane = mLaneMap.get(laneId);
                if (lane == null) {
                    lane = new Lane(laneId);
                    mLaneMap.put(laneId, lane);
                }
                lane.add(laneItem);
            } else {
                mLsNoLane.add(laneItem);
            }
        }

        int width = getMeasuredWidth();

        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", mLsNoLane.size());
        // Items are placed one at a time, so an item placed earlier in this pass becomes a lane
        // tail and counts when the next item picks its lane.
        while (mLsNoLane.size() > 0) {
            // The chosen lane is the one whose tail has the smallest right edge (measured width
            // plus translation). A missing or empty lane is taken at once with width 0. Lanes are
            // checked from index 0 upward, and the strict comparison keeps the lower index on
            // ties.
            float shortestLaneWidth = Integer.MAX_VALUE;
            int shortestLaneId = 0;
            for (int i = 0; i < mLaneNum; i++) {
                Lane lane = mLaneMap.get(i);

                if (lane == null || CommonUtils.isEmpty(lane.getQueue())) {
                    shortestLaneWidth = 0;
                    shortestLaneId = i;
                    break;
                }

                AbsLaneItem lastLaneItem = lane.getLastItem();

                if (lastLaneItem == null) {
                    shortestLaneWidth = 0;
                    shortestLaneId = i;
                    break;
                }

                View view = lastLaneItem.getView();
                float laneWidth = view.getMeasuredWidth() + view.getTranslationX();
                DebugLogUtil.d(TAG, "onMeasure 泳道[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]",
                        i, laneWidth, shortestLaneWidth, lastLaneItem);
                if (laneWidth < shortestLaneWidth) {
                    shortestLaneWidth = laneWidth;
                    shortestLaneId = i;
                }
            }

            AbsLaneItem picked = mLsNoLane.remove(0);
            View view = picked.getView();

            Lane lane = mLaneMap.get(shortestLaneId);
            if (lane == null) {
                lane = new Lane(shortestLaneId);
                mLaneMap.put(shortestLaneId, lane);
            }
            // Example: width 1080, gap 72. A lane ending at 1200 gives max(1272, 1080) = 1272, so
            // the item queues behind the tail. An empty lane gives max(72, 1080) = 1080, just off
            // the right edge.
            float tx = Math.max(shortestLaneWidth + mHorizontalGap, width);
            view.setTranslationX(tx);
            picked.setLaneId(shortestLaneId);
            lane.add(picked);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Stacks lanes by index. With a 100 px tall item and an 18 px gap, lane 0 gets top 0
            // and lane 1 gets top 118.
            layoutParams.topMargin = (view.getMeasuredHeight() * shortestLaneId) + mVerticalGap * shortestLaneId;
            DebugLogUtil.d(TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mVisible = visibility == VISIBLE;
        updateRunning();
    }

    /**
     * A reason that is already listed is not added twice, so a single resume with that reason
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
     * Takes the item out of its lane and removes its view at once. Unlike an item that scrolls
     * off, it does not call onRunCompleted.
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

    /**
     * Removing a reason that was never added changes nothing but still re-evaluates the running
     * state.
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
}
