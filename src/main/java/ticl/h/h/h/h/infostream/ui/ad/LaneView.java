/*
 * Scrolls child views from right to left in horizontal lanes stacked top to bottom. Items enter
 * through addLaneItem, which adds their view as a child. Each onMeasure rebuilds the lane lists
 * from the children and places any item without a lane at the right end of the shortest lane. A
 * repeating ValueAnimator serves only as a frame clock: each update moves every live item left by
 * elapsed time times a fixed speed and schedules views that have fully left the left edge for
 * removal. The animator runs only while started, visible, attached, non-empty and not paused, and
 * updateRunning re-checks this after every state change.
 */
package ticl.h.h.h.h.infostream.ui.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;
import java.util.Map;

import ticl.app.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;

public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    static String TAG = "LaneView";
    /**
     * Used only as a frame clock. Its 43,200,000 ms duration (12 hours) with infinite repeat keeps
     * it ticking until it is cancelled.
     */
    private final ValueAnimator mAnimator;
    /**
     * 两个Item间的水平间距
     */
    private final int mHorizontalGap;
    /**
     * 泳道个数,默认双泳道
     */
    private int mLaneNum = 2;
    /**
     * Elapsed-realtime timestamp of the previous frame. It is reset when the animator starts so
     * that time spent stopped is not turned into one large jump.
     */
    private long mLastUpdateTime;
    /**
     * Scratch list reused by onMeasure for children that have no lane yet, kept in child order.
     */
    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();
    /**
     * Scroll speed in pixels per second: 60dp converted for the screen density.
     */
    private final float mSpeed;
    private boolean mStarted = false;
    private boolean mVisible = false;
    private boolean mUserPresent = true;
    /**
     * Whether the animator is currently started. updateRunning compares against it so start and
     * cancel are only issued on a change.
     */
    private boolean mRunning = false;

    /**
     * Maps lane id to lane and is rebuilt from the children on every measure pass. Ids run from 0
     * to mLaneNum - 1 and also serve as the row index for the top margin.
     */
    private ArrayMap<Integer, Lane> mLaneMap = new ArrayMap<>();
    /**
     * Main-thread handler that detaches finished views in a later message, outside the animation
     * callback that found them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mVerticalGap;
    /**
     * Names of active pause requests. Any entry blocks running, and each name is stored at most
     * once.
     */
    private final ArrayList<String> mPausedReasons = new ArrayList<>();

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
        mHorizontalGap = ViewUtils3.dp2px(context, 24);
        mVerticalGap = ViewUtils3.dp2px(context, 6);
        mSpeed = ViewUtils3.dp2px(context, 60);


        // The animated values 0 to 100 are never read; onAnimationUpdate measures real elapsed
        // time instead.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100).setDuration(43200000);
        animator.addUpdateListener(this);
        animator.setRepeatCount(-1);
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
     * Clears the start request. The animator stops but items keep their translations, so start()
     * continues from where they are.
     */
    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        mStarted = false;
        updateRunning();
    }

    private void updateRunning() {
        DebugLogUtil.d(TAG, "updateRunning mStarted:" + mStarted + ", mVisible:" + mVisible
                + ", mUserPresent:" + mUserPresent + ", isAttachedToWindow:" + isAttachedToWindow() + ", isEmpty:" + mLaneMap.isEmpty()
                + ", getChildCount:" + getChildCount() + ", mPausedReasons:" + mPausedReasons);
        // Every condition must hold. An empty view with neither lanes nor children stops the
        // animator, and adding an item re-runs this check.
        boolean running = mStarted && mVisible && mUserPresent && isAttachedToWindow()
                && (!mLaneMap.isEmpty() || getChildCount() > 0)
                && mPausedReasons.isEmpty();

        // When logcat is enabled, logs the caller stack of every check to show which event toggled
        // running.
        if (DebugLogUtil.isLogcatEnable()) {
            Log.d("Smart_Info_" + TAG, Log.getStackTraceString(new Throwable("updateRunning " + running + " -> " + mRunning)));
        }

        if (running != mRunning) {
            if (running) {
                // Reset before starting so the first frame moves items by one frame's worth, not
                // by the whole time since the last stop.
                mLastUpdateTime = android.os.SystemClock.elapsedRealtime();
                mAnimator.start();
            } else {
                mAnimator.cancel();
            }
            mRunning = running;
        }
    }

    /**
     * Clearing the removed flag and lane id makes the next onMeasure treat the item as new and
     * place it in the shortest lane, so an item can be added again after finishing a run. addView
     * then requests that layout.
     */
    public void addLaneItem(AbsLaneItem laneItem) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());
        View view = laneItem.getView();
        view.setTag(laneItem);
        laneItem.setRemoved(false);
        laneItem.setLaneId(null);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        laneItem.addRepeatCount();
        updateRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Nothing is left to move, so updateRunning is left to cancel the animator instead of
        // ticking idle frames.
        if (mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            updateRunning();
            return;
        }
        long currTime = SystemClock.elapsedRealtime();
        // Distance for this frame is seconds since the previous frame times mSpeed; for example,
        // 16 ms at 180 px/s gives 0.016 × 180 = 2.88 px.
        float moveWidth = ((currTime - mLastUpdateTime) / 1000.0F) * mSpeed;
        mLastUpdateTime = currTime;
        for (Map.Entry<Integer, Lane> entry : mLaneMap.entrySet()) {
            Lane lane = entry.getValue();
            int size = lane.laneQueue.size();
            // Walks each queue backwards so that lane.remove on the current item does not shift
            // the indexes still to be visited.
            for (int index = size - 1; index >= 0; index--) {
                AbsLaneItem laneItem = lane.laneQueue.get(index);
                if (laneItem.isRemoved()) {
                    continue;
                }
                View childAt = laneItem.getView();
                float x = childAt.getTranslationX() - moveWidth;
                // An item is out once its right edge (x plus its width) is at or left of this
                // view's left edge; for example, an item 300 px wide leaves at x <= -300.
                boolean isOutView = x <= -childAt.getMeasuredWidth();
                if (isOutView) {
                    // The view is detached later on the main thread. The removed flag set next
                    // makes later frames and measure passes skip the item until that happens.
                    postRemoveLaneItem(childAt, laneItem);
                    laneItem.setRemoved(true);
                    lane.remove(laneItem);
                } else {
                    childAt.setTranslationX(x);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mVisible = getVisibility() == View.VISIBLE;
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
        // Lanes are rebuilt from the current children on every pass, so between passes an item's
        // lane lives only in its laneId field.
        mLaneMap.clear();
        int childCount = getChildCount();
        mLsNoLane.clear();
        for (int index = 0; index < childCount; index++) {
            // Every child must carry its AbsLaneItem as its tag, as addLaneItem sets it.
            AbsLaneItem laneItem = (AbsLaneItem) getChildAt(index).getTag();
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
        // This view's own measured width, which is the x at which new items enter.
        int measureSpec = this.getMeasuredWidth();

        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", mLsNoLane.size());
        while (mLsNoLane.size() > 0) {

            // Starts above any real width so the first non-empty lane becomes the candidate.
            float shortestLaneWidth = Integer.MAX_VALUE;
            int shortestLaneId = 0;
            // Picks the lane whose last live item ends furthest left. A lane that is missing,
            // empty or holds only removed items wins at once with width 0, so lower ids fill
            // first. For example, with right edges at 1100 in lane 0 and 900 in lane 1, lane 1 is
            // chosen.
            for (int laneId = 0; laneId < mLaneNum; laneId++) {
                Lane lastLane = mLaneMap.get(laneId);
                if (lastLane != null && !CommonUtils.isEmpty(lastLane.laneQueue)) {
                    AbsLaneItem lastLaneItem = lastLane.getLastItem();
                    if (lastLaneItem != null) {
                        View childAt = lastLaneItem.getView();
                        // Right edge of the lane's newest live item, in this view's coordinates.
                        float laneWidth = childAt.getMeasuredWidth() + childAt.getTranslationX();
                        DebugLogUtil.d(TAG, "onMeasure 泳道[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]", laneId, laneWidth, shortestLaneWidth, lastLaneItem);
                        if (laneWidth < shortestLaneWidth) {
                            shortestLaneWidth = laneWidth;
                            shortestLaneId = laneId;
                        }
                    } else {
                        //存在有removed Item的情况
                        shortestLaneWidth = 0;
                        shortestLaneId = laneId;
                        break;
                    }
                } else {
                    shortestLaneWidth = 0;
                    shortestLaneId = laneId;
                    break;
                }
            }

            //找到最短的泳道,



            AbsLaneItem laneItem = mLsNoLane.remove(0);
            View childAt = laneItem.getView();
            // Creates the lane when the chosen id had no live items.
            Lane lane = mLaneMap.get(shortestLaneId);
            if (lane == null) {
                mLaneMap.put((int) shortestLaneId, lane = new Lane(shortestLaneId));
            }
            // Starts the item one gap after the lane's last item, but never inside the view. For
            // example, with a view width of 1000, a 72 px gap and a lane end of 900, max(972,
            // 1000) = 1000; a lane end of 1100 gives 1172.
            childAt.setTranslationX(Math.max(mHorizontalGap + shortestLaneWidth, measureSpec));
            // Assigning the id keeps the item in this lane on later passes.
            laneItem.setLaneId(shortestLaneId);
            // Adding the item to the lane makes the next iteration see it as the lane's last item.
            // The top margin that follows puts row n at n × (item height + vertical gap); for
            // example, row 1 with 40 px items and an 18 px gap sits at 58 px.
            lane.add(laneItem);
            ((MarginLayoutParams) childAt.getLayoutParams()).topMargin = shortestLaneId * childAt.getMeasuredHeight() + (shortestLaneId * mVerticalGap);
            DebugLogUtil.d(TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
        }
    }

    /**
     * Detaches the view and then calls onRunCompleted, both in a later main-thread message rather
     * than inside the animation frame that found the item out of view.
     */
    private void postRemoveLaneItem(View view, AbsLaneItem laneItem) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "postRemoveLaneItem aneItem:%s", laneItem);
                removeView(view);
                laneItem.onRunCompleted();
            }
        });

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Window visibility overrides the value taken at attach; any value other than VISIBLE
        // stops scrolling.
        mVisible = visibility == View.VISIBLE;
        updateRunning();
    }


    /**
     * Adds a named pause. Running stops while any name is present, and repeating a name still
     * needs only one resume.
     */
    public void pause(String reason) {
        DebugLogUtil.d(TAG, "pause reason:" + reason + ", ls:" + mPausedReasons);
        if (!mPausedReasons.contains(reason)) {
            mPausedReasons.add(reason);
        }
        updateRunning();
    }

    /**
     * Drops the item from its lane and detaches its view, without marking it removed or calling
     * onRunCompleted.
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
        // Removes the name if it is present. An unknown name leaves the other pauses in place.
        mPausedReasons.remove(reason);
        updateRunning();
    }

    public void start() {
        DebugLogUtil.d(TAG, "start");
        mStarted = true;
        updateRunning();
    }

    /**
     * Holds the items of one lane in placement order, so the last live entry is the rightmost
     * item.
     */
    static class Lane {
        private ArrayList<AbsLaneItem> laneQueue = new ArrayList<>();
        final int laneIndex;

        public Lane(int laneIndex) {
            this.laneIndex = laneIndex;
        }

        public void add(AbsLaneItem laneItem) {
            laneQueue.add(laneItem);
        }

        /**
         * Scans from the end past removed items. Returns null if the queue is empty or every entry
         * is removed.
         */
        public AbsLaneItem getLastItem() {
            AbsLaneItem laneItem = null;
            for (int i = laneQueue.size() - 1; i >= 0; i--) {
                laneItem = laneQueue.get(i);
                if (laneItem.isRemoved()) {
                    laneItem = null;
                } else {
                    break;
                }
            }
            return laneItem;
        }

        public ArrayList<AbsLaneItem> getQueue() {
            return laneQueue;
        }

        public void remove(AbsLaneItem laneItem) {
            laneQueue.remove(laneItem);
        }
    }

    /**
     * Binds one view to its lane state. Subclasses supply addRepeatCount, called on each add, and
     * onRunCompleted, called after the view is detached at the end of a run.
     */
    public static abstract class AbsLaneItem {
        /**
         * Null until onMeasure places the item in a lane.
         */
        private Integer laneId;
        /**
         * Set once the item has scrolled out. While its view removal is pending, both measuring
         * and moving skip it.
         */
        private boolean removed;
        private final View view;

        public AbsLaneItem(View view) {
            this.view = view;
        }

        public abstract void addRepeatCount();

        public abstract void onRunCompleted();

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
