/*
 * Scrolls child views from right to left in a fixed number of horizontal lanes, placing each new
 * item behind the lane whose last item ends furthest left. A never-ending ValueAnimator serves
 * only as a per-frame tick: its value is ignored, and each tick moves every item by elapsed real
 * time multiplied by a fixed speed. onMeasure rebuilds the lane map from the children's tags and
 * assigns lanes to items added through addLaneItem. onAnimationUpdate shifts items and queues for
 * removal those that have fully passed the left edge. Movement runs only while the view is
 * started, visible, user-present, attached, holding content and free of pause reasons, and every
 * state change goes through updateRunning.
 */
package tibl.lib.sdk.feed.core.infostream.ui.ad;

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

import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;

public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    static String TAG = "LaneView";
    /**
     * Each cycle lasts 12 hours and repeats forever, so in practice the animator stops only when
     * cancelled.
     */
    private final ValueAnimator mAnimator;
    //间隙宽度
    private final int mHorizontalGap;
    private final int mVerticalGap;
    private final float mSpeed;
    /**
     * Reused scratch list of items that still have no lane during onMeasure.
     */
    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();
    /**
     * Each distinct reason blocks movement until it is resumed; duplicates are stored once.
     */
    private final ArrayList<String> mPausedReasons = new ArrayList<>();
    /**
     * Number of lanes that new items are spread across; lane ids run from 0 to mLaneNum - 1.
     */
    private int mLaneNum = 2;
    private boolean mStarted = false;
    private boolean mVisible = false;
    private boolean mUserPresent = true;
    private boolean mRunning = false;
    /**
     * Maps lane id to that lane's queue of items, rebuilt from scratch on every measure.
     */
    private ArrayMap<Integer, Lane> mLaneMap = new ArrayMap<>();
    /**
     * Elapsed-realtime timestamp of the last tick, used to turn the gap between frames into a
     * distance.
     */
    private long mLastUpdateTime;
    private Handler mHandler = new Handler(Looper.getMainLooper());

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
        // Speed is in pixels per second: 60dp per second, converted for this screen.
        mSpeed = DensityUtils.dp2px(context, 60);

        final ValueAnimator animator = ValueAnimator
                .ofInt(0, 100)
                .setDuration(12 * 60 * 60 * 1000);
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
     * Removing the view and calling onRunCompleted happen in a later main-thread message, not
     * inside the current animation callback.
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

    private void updateRunning() {
        DebugLogUtil.d(TAG, "updateRunning mStarted:" + mStarted
                + ", mVisible:" + mVisible
                + ", mUserPresent:" + mUserPresent
                + ", isAttachedToWindow:" + isAttachedToWindow()
                + ", isEmpty:" + mLaneMap.isEmpty()
                + ", getChildCount:" + getChildCount()
                + ", mPausedReasons:" + mPausedReasons);
        // Content counts if any lane exists or any child is attached, so a newly added item that
        // has no lane yet still starts the animator.
        final boolean running = mStarted
                && mVisible
                && mUserPresent
                && isAttachedToWindow()
                && (!mLaneMap.isEmpty() || getChildCount() > 0)
                && mPausedReasons.isEmpty();
        if (DebugLogUtil.isLogcatEnable()) {
            Log.d("Smart_Info_" + TAG, Log.getStackTraceString(new Throwable("updateRunning " + running + " -> " + mRunning)));
        }
        if (running != mRunning) {
            if (running) {
                // Reset before starting so the first tick does not move items by the whole time
                // spent stopped.
                mLastUpdateTime = SystemClock.elapsedRealtime();
                this.mAnimator.start();
            } else {
                this.mAnimator.cancel();
            }
            mRunning = running;
        }
    }

    public void addLaneItem(AbsLaneItem laneItem) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());
        final View view = laneItem.getView();
        // The tag is how onMeasure gets from a child view back to its item, so every child must be
        // added through this method; a child without an AbsLaneItem tag would fail there.
        view.setTag(laneItem); //强制关联。
        laneItem.setRemoved(false);
        // The cleared lane id and removed flag make the next measure treat this as a new item and
        // give it a lane and start position; addView requests that layout.
        laneItem.setLaneId(null);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        laneItem.addRepeatCount();
        updateRunning();
    }

    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        this.mStarted = false;
        updateRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With nothing left to move, updateRunning sees no content and cancels the animator.
        if (mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            updateRunning();
            return;
        }
        final long nowUptime = SystemClock.elapsedRealtime();
        // Example: 16 ms since the last tick at 180 px/s gives 0.016 * 180 = 2.88 px.
        final float horizontalMoveDistance = (nowUptime - mLastUpdateTime) / 1000.f * this.mSpeed;
        mLastUpdateTime = nowUptime;

        for (Map.Entry<Integer, Lane> entry : mLaneMap.entrySet()) {
            final Lane lane = entry.getValue();
            final ArrayList<AbsLaneItem> laneQueue = lane.laneQueue;
            // Walks backwards because removing an item from the queue inside the loop would
            // otherwise skip the next element.
            for (int i = laneQueue.size() - 1; i >= 0; i--) {
                final AbsLaneItem laneItem = laneQueue.get(i);
                if (laneItem.isRemoved()) {
                    continue;
                }
                final View view = laneItem.getView();
                final float translationX = view.getTranslationX();
                final float calculatedTranslationX = translationX - horizontalMoveDistance;
                // An item goes once its right edge reaches the left edge: a 200 px wide view is
                // dropped when translationX would become -200 or less.
                final boolean needRemove = calculatedTranslationX <= -view.getMeasuredWidth();
                if (needRemove) {
                    postRemoveLaneItem(view, laneItem);
                    // Marked removed at once so getLastItem and onMeasure skip it until the posted
                    // removal runs.
                    laneItem.setRemoved(true);
                    lane.remove(laneItem);
                    continue;
                }
                view.setTranslationX(calculatedTranslationX);
            }

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses the view's own visibility here, while onWindowVisibilityChanged uses the window's
        // visibility.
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
        // Lanes are rebuilt from each child's stored lane id; items already placed keep their lane
        // and translation.
        mLaneMap.clear();
        final int childCount = getChildCount();
        final ArrayList<AbsLaneItem> lsNoLane = mLsNoLane;
        lsNoLane.clear();
        for (int i = 0; i < childCount; i++) {
            final AbsLaneItem laneItem = (AbsLaneItem) getChildAt(i).getTag();
            if (laneItem.isRemoved()) {
                continue;
            }
            final Integer laneId = laneItem.getLaneId();
            if (laneId != null) {
                Lane lane = mLaneMap.get(laneId);
                if (lane == null) {
                    lane = new Lane(laneId);
                    mLaneMap.put(laneId, lane);
                }
                lane.add(laneItem);
            } else {
                lsNoLane.add(laneItem);
            }
        }

        final int lSpace = getMeasuredWidth();
        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", mLsNoLane.size());
        while (lsNoLane.size() > 0) {
            // Picks the first lane index that is missing, empty or holds only removed items;
            // otherwise it picks the lane whose last live item has the smallest right edge, with
            // ties going to the lower index.
            int shortestLaneId = 0;
            float shortestLaneWidth = Integer.MAX_VALUE;
            for (int i = 0; i < mLaneNum; i++) {
                Lane lane = mLaneMap.get(i);
                if (lane == null || CommonUtils.isEmpty(lane.laneQueue)) {
                    shortestLaneWidth = 0;
                    shortestLaneId = i;
                    break;
                }
                AbsLaneItem lastLaneItem = lane.getLastItem();
                if (lastLaneItem != null) {
                    final View view = lastLaneItem.getView();
                    final float laneWidth = view.getTranslationX() + view.getMeasuredWidth();
                    DebugLogUtil.d(TAG, "onMeasure 泳道[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]", i, laneWidth, shortestLaneWidth, lastLaneItem);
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
            final AbsLaneItem laneItem = lsNoLane.remove(0);
            final View view = laneItem.getView();
            Lane lane = mLaneMap.get(shortestLaneId);
            if (lane == null) {
                lane = new Lane(shortestLaneId);
                mLaneMap.put(shortestLaneId, lane);
            }
            // A new item starts one gap behind the lane's last item but never inside the view:
            // with a 1080 px width, a lane ending at 900 and a 72 px gap, max(972, 1080) places it
            // at 1080, just past the right edge.
            view.setTranslationX(Math.max(shortestLaneWidth + mHorizontalGap, lSpace));
            laneItem.setLaneId(shortestLaneId);
            lane.add(laneItem);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Stacks lanes vertically using the item's own measured height: in lane 1, items 100
            // px tall with an 18 px gap get a top margin of 118.
            lp.topMargin = shortestLaneId * view.getMeasuredHeight() + shortestLaneId * mVerticalGap;
            DebugLogUtil.d(TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Follows the window's visibility, so the animation stops while the window is hidden.
        mVisible = visibility == View.VISIBLE;
        updateRunning();
    }

    public void pause(String reason) {
        DebugLogUtil.d(TAG, "pause reason:" + reason + ", ls:" + mPausedReasons);
        if (!mPausedReasons.contains(reason)) {
            mPausedReasons.add(reason);
        }
        updateRunning();
    }

    public void removeLaneItem(AbsLaneItem laneItem) {
        // An item that has no lane yet is only detached as a view; unlike scrolling off, this path
        // does not call onRunCompleted.
        if (laneItem.laneId != null) {
            final Lane lane = mLaneMap.get(laneItem.laneId);
            if (lane != null)
                lane.remove(laneItem);
        }
        removeView(laneItem.getView());
    }

    public void resume(String reason) {
        DebugLogUtil.d(TAG, "resume reason:" + reason + ", ls:" + mPausedReasons);
        // Removes the reason; movement resumes only after every distinct reason is gone, so
        // pause("a"), pause("b"), resume("a") stays paused.
        mPausedReasons.remove(reason);
        updateRunning();
    }

    public void start() {
        DebugLogUtil.d(TAG, "start");
        this.mStarted = true;
        updateRunning();
    }

    /**
     * Pairs a child view with its lane assignment and removal state; subclasses supply a hook
     * called on every add and a callback run after the item scrolls off.
     */
    public abstract static class AbsLaneItem {
        private final View view;
        private boolean removed;
        private Integer laneId;

        public AbsLaneItem(View view) {
            this.view = view;
        }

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
                    "}";
        }
    }

    /**
     * Items of one lane in the order they were assigned to it.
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
         * Newest item not marked removed, or null when the queue is empty or every item is
         * removed; onMeasure treats null like an empty lane.
         */
        public AbsLaneItem getLastItem() {
            for (int i = laneQueue.size() - 1; i >= 0; i--) {
                final AbsLaneItem laneItem = laneQueue.get(i);
                if (laneItem.isRemoved()) {
                    continue;
                }
                return laneItem;
            }
            return null;
        }

        public ArrayList<AbsLaneItem> getQueue() {
            return laneQueue;
        }

        public void remove(AbsLaneItem laneItem) {
            this.laneQueue.remove(laneItem);
        }

    }
}
