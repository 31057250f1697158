/*
 * Scrolls item views leftward across a fixed number of horizontal lanes. addLaneItem adds a child
 * with no lane. The next onMeasure rebuilds the lane map from the children's tags and places each
 * unplaced item in an empty lane, or behind the lane whose last item ends soonest. A repeating
 * ValueAnimator serves only as a frame clock: each update moves every live item left by speed
 * times elapsed time and retires items that have fully left the view. updateRunning is the single
 * gate that starts or cancels that clock, based on the started, visible, attached, non-empty and
 * pause-reason states.
 */
package ticl.c.c.c.c.a.infostream.ui.ad;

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
import android.widget.FrameLayout;

import com.smart.system.commonlib.DensityUtil;

import java.util.ArrayList;
import java.util.Map;

import ticl.sdk.lib.core.module.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;

/**
 * 泳道列表
 */
public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    static String TAG = "LaneView";

    /**
     * Lanes keyed by lane index. The map is rebuilt from scratch in every onMeasure, then pruned
     * as items finish scrolling.
     */
    private ArrayMap<Integer, Lane> mLaneMap;
    private Handler mHandler;
    /**
     * Scratch list of items not yet given a lane; it is filled and drained inside onMeasure.
     */
    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();
    /**
     * Scroll speed in pixels per second, converted once from 60dp at construction.
     */
    private final float mSpeed;
    private final int mHorizontalGap;
    private final int mVerticalGap;
    /**
     * Lanes 0 to mLaneNum - 1 are the placement candidates; a lane's index also sets the item's
     * top margin.
     */
    private int mLaneNum = 2;

    private boolean mStarted = false;
    private boolean mVisible = false;
    private boolean mUserPresent = true;
    private boolean mRunning = false;

    private long mLastUpdateTime;
    private final ValueAnimator mAnimator;

    /**
     * Open pause requests, each reason stored once; the view runs only while this list is empty.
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
        mLaneMap = new ArrayMap();
        mHandler = new Handler(Looper.getMainLooper());
        mHorizontalGap = DensityUtil.dp2px(context, 24);
        mVerticalGap = DensityUtil.dp2px(context, 6);
        mSpeed = DensityUtil.dp2px(context, 60);
        // The animator's value range and long duration are never used for positions. With infinite
        // RESTART repeats it simply keeps delivering per-frame onAnimationUpdate calls while it
        // runs.
        mAnimator = ValueAnimator.ofInt(0, 100).setDuration(43200000);
        mAnimator.addUpdateListener(this);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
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
     * 添加泳道元素
     */
    public void addLaneItem(AbsLaneItem laneItem) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());
        View view = laneItem.getView();
        // The tag is how onMeasure recovers the item from a child. Every child must be added
        // through this method, because onMeasure casts each child's tag to AbsLaneItem.
        view.setTag(laneItem);
        laneItem.setRemoved(false);
        // A null lane id marks the item as unplaced. addView requests layout, and the next
        // onMeasure assigns the lane and the start position.
        laneItem.setLaneId(null);
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        laneItem.addRepeatCount();
        // Adding a child can make the view non-empty, which may start the animator.
        updateRunning();
    }

    /**
     * 停止滚动
     */
    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        // Only clears the started flag: items keep their translations and continue from there
        // after a later start.
        mStarted = false;
        updateRunning();
    }

    /**
     * Removal waits for a later main-thread message. The caller marks the item removed first, so
     * frames and measure passes until then skip it; onRunCompleted fires after the view is gone.
     */
    private void postRemoveLaneItem(final View view, final AbsLaneItem aneItem) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "postRemoveLaneItem aneItem:%s", aneItem);
                removeView(view);
                aneItem.onRunCompleted();
            }
        });
    }

    /**
     * Called on each animation frame. Movement follows real elapsed time, not frame count, so a
     * late frame moves items farther; for example, 16 ms at an mSpeed of 180 px/s gives an offset
     * of 0.016 × 180 = 2.88 px.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        if (this.mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG,"onAnimationUpdate mLaneMap.isEmpty()");
            // With no lanes and no children, updateRunning finds the view empty and cancels the
            // animator.
            updateRunning();
        } else {
            long now = SystemClock.elapsedRealtime();
            float offset = (((float) (now - this.mLastUpdateTime)) / 1000.0f) * this.mSpeed;
            this.mLastUpdateTime = now;
            for (Map.Entry<Integer, Lane> entry : this.mLaneMap.entrySet()) {
                Lane lane = (Lane) entry.getValue();
                ArrayList<AbsLaneItem> laneQueue = lane.getQueue();
                // Iterates backward so that removing the current entry from the queue does not
                // skip the next one.
                for (int j = laneQueue.size() - 1; j >= 0; j--) {
                    AbsLaneItem laneItem = (AbsLaneItem) laneQueue.get(j);
                    if (!laneItem.isRemoved()) {
                        View view = laneItem.getView();
                        // An item is finished when its right edge would pass the left edge; for
                        // example, width 300 at translationX -298 with offset 2.88 gives -300.88 ≤
                        // -300.
                        boolean isFinished = view.getTranslationX() - offset <= ((float) (-view.getMeasuredWidth()));
                        if (isFinished) {
                            postRemoveLaneItem(view, laneItem);
                            laneItem.setRemoved(true);
                            lane.remove(laneItem);
                        } else {
                            view.setTranslationX(view.getTranslationX() - offset);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach state and visibility are part of the running condition, so both are re-evaluated
        // here.
        this.mVisible = getVisibility() == VISIBLE;
        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.mVisible = false;
        updateRunning();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Lane membership is rebuilt from the children on every measure pass. Placed items keep
        // their lane id and translation, so only items with a null lane id are positioned below.
        this.mLaneMap.clear();
        int childCount = getChildCount();
        this.mLsNoLane.clear();
        for (int childViewIndex = 0; childViewIndex < childCount; childViewIndex++) {
            View childView = getChildAt(childViewIndex);
            AbsLaneItem laneItem = (AbsLaneItem) childView.getTag();
            // Items marked removed are waiting for their posted removeView and are left out of
            // every lane.
            if (!laneItem.isRemoved()) {
                Integer lane = laneItem.getLaneId();
                if (lane != null) {
                    Lane laneObj = (Lane) this.mLaneMap.get(lane);
                    if (laneObj == null) {
                        laneObj = new Lane(lane);
                        this.mLaneMap.put(lane, laneObj);
                    }
                    laneObj.add(laneItem);
                } else {
                    this.mLsNoLane.add(laneItem);
                }
            }
        }
        float shortestLaneWidth;
        int shortestLaneId;
        Lane lane;
        AbsLaneItem lastLaneItem;
        View child;
        float laneWidth;
        AbsLaneItem laneItem;
        int totalCount = getMeasuredWidth();
        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", this.mLsNoLane.size());
        // Each pass places one unplaced item, in child order, so later items see the placements of
        // earlier ones.
        while (this.mLsNoLane.size() > 0) {
            // A very large starting value, so any real lane end is smaller.
            shortestLaneWidth = 2.14748365E9f;
            shortestLaneId = 0;
            for (int i = 0; i < this.mLaneNum; i++) {
                Lane laneMap = (Lane) this.mLaneMap.get(i);
                lastLaneItem = (laneMap == null || CommonUtils.isEmpty(laneMap.getQueue())) ? null : laneMap.getLastItem();
                // The first empty lane in index order wins immediately.
                if (lastLaneItem == null) {
                    // 空泳道直接使用
                    shortestLaneWidth = 0.0f;
                    shortestLaneId = i;
                    break;
                }
                child = lastLaneItem.getView();
                // Where the lane's last item currently ends on screen, measured from the left
                // edge.
                laneWidth = ((float) child.getMeasuredWidth()) + child.getTranslationX();
                DebugLogUtil.d(TAG, "onMeasure 泳道[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]", Integer.valueOf(i), Float.valueOf(laneWidth), Float.valueOf(shortestLaneWidth), lastLaneItem);
                if (laneWidth < shortestLaneWidth) {
                    shortestLaneWidth = laneWidth;
                    shortestLaneId = i;
                }
            }
            laneItem = (AbsLaneItem) this.mLsNoLane.remove(0);
            View view = laneItem.getView();
            lane = (Lane) this.mLaneMap.get(shortestLaneId);
            if (lane == null) {
                lane = new Lane(shortestLaneId);
                this.mLaneMap.put(shortestLaneId, lane);
            }

            // The item starts just right of the visible width or, if the lane's last item still
            // reaches past that, one horizontal gap behind it. With width 1080 and gap 72, an
            // empty lane gives max(72, 1080) = 1080, and a lane ending at 1200 gives 1272.
            view.setTranslationX((float) Math.max(mHorizontalGap + shortestLaneWidth, totalCount));
            laneItem.setLaneId(shortestLaneId);
            lane.add(laneItem);

            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            // Stacks lanes vertically using this item's own height; for example, lane 1 with
            // height 60 and gap 18 gives 60 + 18 = 78.
            lp.topMargin = view.getMeasuredHeight() * shortestLaneId + shortestLaneId * mVerticalGap;
            DebugLogUtil.d(TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Window visibility feeds the same running gate.
        this.mVisible = visibility == VISIBLE;
        updateRunning();
    }

    public void pause(String reason) {
        DebugLogUtil.d(TAG, "pause reason:" + reason + ", ls:" + this.mPausedReasons);
        // Duplicate reasons are ignored, so a single resume with that reason clears it no matter
        // how many pauses used it.
        if (!this.mPausedReasons.contains(reason)) {
            this.mPausedReasons.add(reason);
        }
        updateRunning();
    }

    /**
     * Takes the item out of its lane and out of the view at once. Unlike the scroll-completion
     * path, it does not mark the item removed or call onRunCompleted.
     */
    public void removeLaneItem(AbsLaneItem laneItem) {
        if (laneItem.laneId != null) {
            Lane lane = this.mLaneMap.get(laneItem.laneId);
            if (lane != null) {
                lane.remove(laneItem);
            }
        }
        removeView(laneItem.getView());
    }

    public void resume(String reason) {
        DebugLogUtil.d(TAG, "resume reason:" + reason + ", ls:" + this.mPausedReasons);
        // Removes the reason if it is present; an unknown reason only re-checks the running state.
        this.mPausedReasons.remove(reason);
        updateRunning();
    }

    public void start() {
        DebugLogUtil.d(TAG, "start");
        this.mStarted = true;
        updateRunning();
    }

    private void updateRunning() {
        DebugLogUtil.d(TAG, "updateRunning mStarted:" + this.mStarted + ", mVisible:" + this.mVisible + ", mUserPresent:" + this.mUserPresent + ", isAttachedToWindow:" + isAttachedToWindow() + ", isEmpty:" + this.mLaneMap.isEmpty() + ", getChildCount:" + getChildCount() + ", mPausedReasons:" + this.mPausedReasons);
        // Runs only when the view is started, visible, user-present and attached, has lanes or
        // children, and has no open pause reasons.
        boolean running = this.mStarted && this.mVisible && this.mUserPresent && isAttachedToWindow() && !(this.mLaneMap.isEmpty() && getChildCount() <= 0) && this.mPausedReasons.isEmpty();
        if (DebugLogUtil.isLogcatEnable()) {
            // When logcat output is enabled, logs a stack trace so the caller of each evaluation
            // can be seen.
            Log.d("Smart_Info_" + TAG, Log.getStackTraceString(new Throwable("updateRunning " + running + " -> " + this.mRunning)));
        }
        // The animator is started or cancelled only when the state changes, so repeated calls
        // leave it untouched.
        if (running != this.mRunning) {
            if (running) {
                // Resetting the timestamp before starting keeps the first frame's offset from
                // including the time spent stopped.
                this.mLastUpdateTime = SystemClock.elapsedRealtime();
                this.mAnimator.start();
            } else {
                this.mAnimator.cancel();
            }
            this.mRunning = running;
        }
    }

    /**
     * Base for a scrolling entry, holding its view and the placement state LaneView keeps on it.
     * addRepeatCount is invoked on each add, and onRunCompleted after the view has scrolled off
     * and been removed.
     */
    public static abstract class AbsLaneItem {
        /**
         * True from completion until the item is added again. Such items are skipped when moving
         * items, placing them and choosing a lane's last item.
         */
        private boolean removed;
        /**
         * Null until onMeasure places the item, and reset to null on each add.
         */
        private Integer laneId;
        private final View view;

        public AbsLaneItem(View view) {
            this.view = view;
        }

        public Integer getLaneId() {
            return this.laneId;
        }

        public View getView() {
            return this.view;
        }

        public boolean isRemoved() {
            return this.removed;
        }

        public abstract void addRepeatCount();

        public abstract void onRunCompleted();

        public void setLaneId(Integer laneId) {
            this.laneId = laneId;
        }

        public void setRemoved(boolean removed) {
            this.removed = removed;
        }

        public String toString() {
            return "AbsLaneItem{removed=" + this.removed + ", laneId=" + this.laneId + ", getView=" + getView() + "}";
        }
    }

    /**
     * Items of one lane in the order they were added; new items are appended at the end.
     */
    static class Lane {
        final int laneIndex;
        private ArrayList<AbsLaneItem> laneQueue;

        public Lane(int laneIndex) {
            this.laneQueue = new ArrayList<>();
            this.laneIndex = laneIndex;
        }


        public void add(AbsLaneItem absLaneItem) {
            this.laneQueue.add(absLaneItem);
        }

        /**
         * Returns the newest item not marked removed, which is the one a new item must follow.
         * Returns null when the queue is empty or every item is removed.
         */
        public AbsLaneItem getLastItem() {
            for (int i = this.laneQueue.size() - 1; i >= 0; i--) {
                AbsLaneItem laneItem = (AbsLaneItem) this.laneQueue.get(i);
                if (!laneItem.isRemoved()) {
                    return laneItem;
                }
            }
            return null;
        }

        public ArrayList<AbsLaneItem> getQueue() {
            return this.laneQueue;
        }

        public void remove(AbsLaneItem absLaneItem) {
            this.laneQueue.remove(absLaneItem);
        }
    }
}
