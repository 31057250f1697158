/*
 * Scrolls child views from right to left across horizontal lanes (two, set by mLaneNum), in a
 * marquee style. addLaneItem adds an item's view with no lane. The next onMeasure rebuilds the
 * lane map from the children, puts each unplaced item in the lane whose tail ends furthest left,
 * and parks it past the right edge. A never-ending ValueAnimator is used only as a frame clock:
 * each tick moves every item left by the elapsed time times mSpeed, and drops items that have
 * fully left the view. updateRunning starts or stops that clock from the shared flags, the pause
 * reasons and whether there is anything to move.
 */
package ticl.c.c.c.c.infostream.ui.ad;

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

import ticl.sdk.core.lib.base.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;

public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Log tag. onMeasure logs with it, and so does the stack-trace log that updateRunning writes
     * when logcat output is enabled.
     */
    static String TAG = LaneView.class.getSimpleName();
    /**
     * Used only for its update callbacks. The values 0..100 are ignored, and the 12-hour duration
     * with infinite RESTART repeats keeps frames coming until cancel().
     */
    private final ValueAnimator mAnimator;
    /**
     * Scroll speed in pixels per second, from 60dp; at density 3 that is 180 px/s.
     */
    private final float mSpeed;
    private final int mHorizontalGap;
    /**
     * Space between lanes, added once per lane index to an item's topMargin.
     */
    private final int mVerticalGap;
    /**
     * Number of lanes that onMeasure picks from; lane ids run from 0 to mLaneNum - 1.
     */
    private int mLaneNum = 2;
    private boolean mStarted = false;
    private boolean mVisible = false;
    private boolean mUserPresent = true;
    private boolean mRunning = false;
    /**
     * Scratch list reused by onMeasure for children whose item has no lane id yet.
     */
    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();
    /**
     * Pause reasons kept like a set. Animation runs only while this list is empty.
     */
    private final ArrayList<String> mPausedReasons = new ArrayList<>();
    /**
     * Lane id to Lane, rebuilt from the children on every onMeasure and walked by
     * onAnimationUpdate on every frame.
     */
    private ArrayMap<Integer, Lane> mLaneMap = new ArrayMap<>();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Time of the last frame, or of the last restart, from elapsedRealtime. The next frame's
     * movement is computed from it.
     */
    private long mLastUpdateTime;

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
        ValueAnimator animator = ValueAnimator.ofInt(0, 100).setDuration(12 * 60 * 60 * 1000L);
        animator.addUpdateListener(this);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationEnd");
            }

            public void onAnimationStart(Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationStart");
            }
        });
        mAnimator = animator;
    }

    /**
     * Defers the view removal and the onRunCompleted callback to a later main-looper message
     * instead of running them inside the frame callback. Until then the item is skipped because it
     * is flagged removed.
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
        DebugLogUtil.d(TAG, "updateRunning mStarted:" + mStarted + ", mVisible:" + mVisible + ", mUserPresent:" + mUserPresent
                + ", isAttachedToWindow:" + isAttachedToWindow() + ", isEmpty:" + mLaneMap.isEmpty() + ", getChildCount:" + getChildCount() + ", mPausedReasons:" + mPausedReasons);
        // Runs only when every condition holds, e.g. pause("a") keeps it stopped even while
        // started, visible and attached. Having neither lanes nor children also stops it, so an
        // empty view uses no frames.
        boolean shouldRun = mStarted && mVisible && mUserPresent && this.isAttachedToWindow() && (!this.mLaneMap.isEmpty() || getChildCount() > 0) && mPausedReasons.isEmpty();
        if (DebugLogUtil.isLogcatEnable()) {
            Log.d("Smart_Info_" + TAG, Log.getStackTraceString(new Throwable("updateRunning " + shouldRun + " -> " + mRunning)));
        }
        // Acts only on a change, so repeated calls with the same outcome neither restart nor
        // cancel the animator.
        if (shouldRun != this.mRunning) {
            if (shouldRun) {
                // Resetting the clock on start means the first frame after a stop moves items by
                // one frame's time, not by the whole time spent stopped.
                mLastUpdateTime = SystemClock.elapsedRealtime();
                mAnimator.start();
            } else {
                mAnimator.cancel();
            }
            this.mRunning = shouldRun;
        }
    }

    /**
     * Every child must be added here: onMeasure casts each child's tag to AbsLaneItem and reads
     * it. Clearing the removed flag and lane id lets a reused item be placed again as new by the
     * next measure pass.
     */
    public void addLaneItem(AbsLaneItem item) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());
        View view = item.getView();
        view.setTag(item);
        item.setRemoved(false);
        item.setLaneId(null);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        item.addRepeatCount();
        updateRunning();
    }

    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        mStarted = false;
        updateRunning();
    }

    /**
     * Called on each animator frame on the thread that started the animator. It moves lane items
     * only, so an item still waiting for a lane from onMeasure does not move.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        // Nothing left to move, so updateRunning sees the empty state and cancels the animator.
        if (mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            updateRunning();
            return;
        }

        final long current = SystemClock.elapsedRealtime();
        // Distance is based on real elapsed time, so frame drops do not slow the scroll. At 180
        // px/s, a 16 ms frame gives 180 * 0.016 = 2.88 px.
        final float offsetX = mSpeed * ((current - mLastUpdateTime) / 1000.f);
        mLastUpdateTime = current;

        for (Map.Entry<Integer, Lane> laneEntry : mLaneMap.entrySet()) {
            final Lane lane = laneEntry.getValue();


            // Walks backwards because lane.remove shrinks the queue during the loop; entries not
            // yet visited keep their indices.
            for (int index = lane.laneQueue.size() - 1; index >= 0; index--) {
                final AbsLaneItem laneItem = lane.laneQueue.get(index);
                if (laneItem.isRemoved()) {
                    continue;
                }
                final View view = laneItem.getView();
                float curTranslationX = view.getTranslationX();
                float newTranslationX = curTranslationX - offsetX;
                // Removal happens when the right edge reaches the left border, e.g. a 300 px wide
                // view is dropped once its translation reaches -300.
                boolean remove = newTranslationX <= -view.getMeasuredWidth();
                if (remove) {
                    postRemoveLaneItem(view, laneItem);
                    laneItem.setRemoved(true);
                    lane.remove(laneItem);
                } else {
                    view.setTranslationX(newTranslationX);
                }
            }

        }
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses the view's own visibility here; onWindowVisibilityChanged later overrides mVisible
        // with the window's visibility.
        mVisible = getVisibility() == VISIBLE;
        updateRunning();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached view never runs, and clearing mVisible also keeps it stopped until an attach
        // or window-visibility event sets the flag again.
        mVisible = false;
        updateRunning();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Lanes are rebuilt in child order, which is the order addLaneItem added the views, so
        // each lane's last entry is its most recently placed item.
        mLaneMap.clear();
        int childCount = getChildCount();
        mLsNoLane.clear();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            AbsLaneItem laneItem = (AbsLaneItem) view.getTag();
            if (laneItem.isRemoved()) {
                continue;
            }
            Integer laneId = laneItem.getLaneId();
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

        int measuredWidth = getMeasuredWidth();

        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", mLsNoLane.size());
        // Places unplaced items one at a time, so each placement counts toward the tail of its
        // lane when the next item is placed.
        while (mLsNoLane.size() > 0) {
            int shortestLaneId = 0;
            float shortestLaneWidth = Integer.MAX_VALUE;
            for (int i = 0; i < mLaneNum; i++) {
                final Lane lane = mLaneMap.get(i);
                int laneWidth;

                // A missing or empty lane wins at once, so free lanes fill from index 0 upward
                // before any tail lengths are compared.
                if (lane == null || CommonUtils.isEmpty(lane.laneQueue)) {
                    shortestLaneId = i;
                    shortestLaneWidth = 0;
                    break;
                } else {
                    final AbsLaneItem lastLaneItem = lane.getLastItem();
                    if (lastLaneItem != null) {
                        View laneItemView = lastLaneItem.getView();
                        laneWidth = laneItemView.getMeasuredWidth();
                        // The lane's tail is where its last live item's right edge sits right now,
                        // e.g. translation 900 plus width 300 gives 1200.
                        float currentLaneWidth = laneItemView.getTranslationX() + laneWidth;
                        DebugLogUtil.d(TAG, "onMeasure 泳道[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]",
                                i, currentLaneWidth, shortestLaneWidth,
                                lastLaneItem);
                        if (currentLaneWidth < shortestLaneWidth) {
                            shortestLaneId = i;
                            shortestLaneWidth = currentLaneWidth;
                        }
                    } else {
                        shortestLaneId = i;
                        shortestLaneWidth = 0;
                        break;
                    }
                }
            }
            AbsLaneItem laneItem = mLsNoLane.remove(0);
            View view = laneItem.getView();
            Lane lane = mLaneMap.get(shortestLaneId);
            if (lane == null) {
                mLaneMap.put(shortestLaneId, lane = new Lane(shortestLaneId));
            }
            // The item starts one gap after the shortest tail, but never on screen. With width
            // 1080, tail 700 and a 72 px gap it starts at 1080; with tail 1200 it starts at 1272.
            view.setTranslationX(Math.max(shortestLaneWidth + mHorizontalGap, measuredWidth));
            laneItem.setLaneId(shortestLaneId);
            lane.add(laneItem);
            final ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
            // Stacks lanes by index and assumes every item is as tall as this one. With height 60
            // and gap 18, lane 1 gets 78 and lane 0 gets 0. FrameLayout reads this margin when it
            // lays out the children.
            marginLayoutParams.topMargin = view.getMeasuredHeight() * shortestLaneId + shortestLaneId * mVerticalGap;

            DebugLogUtil.d(TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
        }
    }

    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mVisible = visibility == VISIBLE;
        updateRunning();
    }

    /**
     * Adding a reason that is already held changes nothing, so one resume with that reason clears
     * it.
     */
    public void pause(String reason) {
        DebugLogUtil.d(TAG, "pause reason:" + reason + ", ls:" + mPausedReasons);
        if (!mPausedReasons.contains(reason)) {
            mPausedReasons.add(reason);
        }
        updateRunning();
    }

    /**
     * Drops the item from its lane and the view hierarchy at once, without setting the removed
     * flag and without calling onRunCompleted.
     */
    public void removeLaneItem(AbsLaneItem laneItem) {
        if (laneItem.laneId != null) {
            final Lane lane = mLaneMap.get(laneItem.laneId);
            if (lane != null) {
                lane.remove(laneItem);
            }
        }
        removeView(laneItem.getView());
    }

    /**
     * Other reasons keep it paused: after pause("a"), pause("b"), resume("a") the view stays
     * stopped until resume("b").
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
     * Pairs a scrolling view with its lane state. A null laneId means the item is still waiting
     * for onMeasure to place it.
     */
    public static abstract class AbsLaneItem {
        private final View view;
        /**
         * Set once the item has scrolled off. onMeasure and getLastItem then ignore it while its
         * posted removal is pending.
         */
        private boolean removed;
        private Integer laneId;

        public AbsLaneItem(View view) {
            this.view = view;
        }

        @Override
        public String toString() {
            return "AbsLaneItem{" +
                    "removed=" + removed +
                    ", laneId=" + laneId +
                    ", getView=" + getView() +
                    '}';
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

        public void setLaneId(Integer laneId) {
            this.laneId = laneId;
        }

        public void setRemoved(boolean removed) {
            this.removed = removed;
        }

        /**
         * Called each time addLaneItem adds the item.
         */
        public abstract void addRepeatCount();

        /**
         * Called from the posted removal after the item's view has scrolled fully off the left
         * edge and been removed.
         */
        public abstract void onRunCompleted();
    }

    /**
     * Ordered queue of the items in one lane, oldest first.
     */
    static class Lane {
        final int laneIndex;
        private ArrayList<AbsLaneItem> laneQueue = new ArrayList<AbsLaneItem>();

        public Lane(int laneIndex) {
            this.laneIndex = laneIndex;
        }

        public void add(AbsLaneItem absLaneItem) {
            laneQueue.add(absLaneItem);
        }

        /**
         * Returns the newest item not flagged removed, or null when all are removed or the queue
         * is empty; onMeasure treats null as a free lane.
         */
        public AbsLaneItem getLastItem() {
            for (int i = laneQueue.size() - 1; i >= 0; i--) {
                AbsLaneItem laneItem = laneQueue.get(i);
                if (!laneItem.isRemoved()) {
                    return laneItem;
                }
            }
            return null;
        }

        public ArrayList<AbsLaneItem> getQueue() {
            return laneQueue;
        }

        public void remove(AbsLaneItem laneItem) {
            laneQueue.remove(laneItem);
        }
    }
}
