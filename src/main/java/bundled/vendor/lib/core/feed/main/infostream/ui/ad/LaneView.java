/*
 * Scrolls child views from right to left across a fixed number of horizontal lanes. addLaneItem
 * adds an item's view with no lane; the next onMeasure rebuilds the lane map from the children and
 * puts each unplaced item in the first empty lane, or else the lane whose last item ends furthest
 * left, starting it at or beyond the right edge. A repeating ValueAnimator drives
 * onAnimationUpdate, which moves every placed view left by elapsed time times speed and drops
 * views that have fully left. updateRunning starts or cancels that animator when start/cancel,
 * pause/resume reasons, visibility or attachment change.
 */
package bundled.vendor.lib.core.feed.main.infostream.ui.ad;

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

import com.smart.system.commonlib.DisplayUtil;

import java.util.ArrayList;
import java.util.Map;

import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;

public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    static String TAG = "LaneView";

    /**
     * Wraps one scrolling view with its lane assignment and removed flag. Subclasses get
     * addRepeatCount on each add, and onRunCompleted once the view has scrolled out and been
     * detached.
     */
    public static abstract class AbsLaneItem {
        /**
         * Null until onMeasure assigns a lane; addLaneItem resets it to null so that a re-added
         * item is placed again.
         */
        private Integer laneId;
        /**
         * Set once the item has scrolled off; onMeasure and getLastItem skip flagged items while
         * the posted removal is still pending.
         */
        private boolean removed;
        private final View view;

        public AbsLaneItem(View view) {
            this.view = view;
        }

        public abstract void addRepeatCount();

        public Integer getLaneId() {
            return this.laneId;
        }

        public View getView() {
            return this.view;
        }

        public boolean isRemoved() {
            return this.removed;
        }

        public abstract void onRunCompleted();

        public void setLaneId(Integer laneId) {
            this.laneId = laneId;
        }

        public void setRemoved(boolean isRemoved) {
            this.removed = isRemoved;
        }

        public String toString() {
            return "AbsLaneItem{removed=" + this.removed + ", laneId=" + this.laneId + ", getView=" + getView() + '}';
        }
    }

    /**
     * Items of one lane in the order they were placed, so the newest is at the end.
     */
    static class Lane {
        private ArrayList<AbsLaneItem> laneQueue;
        final int laneIndex;

        public Lane(int laneIndex) {
            this.laneQueue = new ArrayList();
            this.laneIndex = laneIndex;
        }

        public void add(AbsLaneItem laneItem) {
            this.laneQueue.add(laneItem);
        }

        /**
         * Scans from the end so the newest item not flagged removed is returned. Returns null when
         * the queue is empty or every item is flagged, which onMeasure treats as a free lane.
         */
        public AbsLaneItem getLastItem() {
            for (int size = this.laneQueue.size() - 1; size >= 0; size--) {
                AbsLaneItem absLaneItem = (AbsLaneItem) this.laneQueue.get(size);
                if (!absLaneItem.isRemoved()) {
                    return absLaneItem;
                }
            }
            return null;
        }

        public ArrayList<AbsLaneItem> getQueue() {
            return this.laneQueue;
        }

        public void remove(AbsLaneItem laneItem) {
            this.laneQueue.remove(laneItem);
        }
    }

    private Handler mHandler;
    /**
     * Number of lanes that placement chooses from; lane ids run from 0 to mLaneNum - 1.
     */
    private int mLaneNum = 2;
    private final ValueAnimator mAnimator;
    /**
     * Lane id to lane, rebuilt from the children on every onMeasure and read by the animation
     * tick.
     */
    private ArrayMap<Integer, Lane> mLaneMap;
    /**
     * Time of the previous tick; it is reset when the animator starts so the first frame doesn't
     * jump by the paused time.
     */
    private long mLastUpdateTime;
    /**
     * Scratch list for onMeasure, holding children that have no lane yet.
     */
    private final ArrayList<AbsLaneItem> mLsNoLane;
    /**
     * Each distinct reason passed to pause; any entry keeps the animation stopped.
     */
    private final ArrayList<String> mPausedReasons;
    private boolean mRunning;
    private boolean mStarted;
    /**
     * Scroll speed in pixels per second, derived from 60 dp.
     */
    private final float mSpeed;
    private boolean mUserPresent;
    private boolean mVisible;
    private final int mHorizontalGap;
    private final int mVerticalGap;

    /**
     * Runs the view removal and onRunCompleted as a later main-thread task rather than inside the
     * frame callback; until it runs, the removed flag keeps the item out of lane building.
     */
    private void postRemoveLaneItem(final View view, final AbsLaneItem laneItem) {
        this.mHandler.post(new Runnable() {
            public void run() {
                DebugLogUtil.d(LaneView.TAG, "postRemoveLaneItem aneItem:%s", new Object[]{laneItem});
                LaneView.this.removeView(view);
                laneItem.onRunCompleted();
            }
        });
    }

    /**
     * Recomputes whether scrolling should run: started, visible, user present, attached, something
     * to scroll (a lane or a child) and no pause reasons. Only a change in that result touches the
     * animator, so repeated calls don't restart it.
     */
    private void updateRunning() {
        DebugLogUtil.d(TAG, "updateRunning mStarted:" + this.mStarted + ", mVisible:" + this.mVisible + ", mUserPresent:" + this.mUserPresent + ", isAttachedToWindow:" + isAttachedToWindow() + ", isEmpty:" + this.mLaneMap.isEmpty() + ", getChildCount:" + getChildCount() + ", mPausedReasons:" + this.mPausedReasons);
        boolean shouldRun = this.mStarted && this.mVisible && this.mUserPresent && isAttachedToWindow() && (!this.mLaneMap.isEmpty() || getChildCount() > 0) && this.mPausedReasons.isEmpty();
        if (DebugLogUtil.isLogcatEnable()) {
            Log.d("Smart_Info_" + TAG, Log.getStackTraceString(new Throwable("updateRunning " + shouldRun + " -> " + this.mRunning)));
        }
        if (shouldRun != this.mRunning) {
            if (shouldRun) {
                // Resetting the timestamp makes the first tick measure from now; otherwise a view
                // would leap by the whole paused interval.
                this.mLastUpdateTime = SystemClock.elapsedRealtime();
                this.mAnimator.start();
            } else {
                this.mAnimator.cancel();
            }
            this.mRunning = shouldRun;
        }
    }

    /**
     * Lane placement happens later, in the onMeasure of the layout pass that addView requests;
     * until then the view has no lane and the tick doesn't move it.
     */
    public void addLaneItem(AbsLaneItem laneItem) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());
        View root = laneItem.getView();
        // The tag is how onMeasure maps each child back to its item, so every child of this view
        // must carry an AbsLaneItem tag.
        root.setTag(laneItem);
        laneItem.setRemoved(false);
        laneItem.setLaneId(null);
        // Wrap-content size, so the item's measured width and height drive its placement and lane
        // offset.
        addView(root, new FrameLayout.LayoutParams(-2, -2));
        laneItem.addRepeatCount();
        updateRunning();
    }

    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        this.mStarted = false;
        updateRunning();
    }

    /**
     * Per-frame tick: the animator's values are unused and only the callback timing matters. With
     * no lanes and no children it calls updateRunning, which then stops the animator.
     */
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            updateRunning();
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Distance to shift this frame is elapsed seconds times speed; for example, a 16 ms frame
        // at 180 px/s moves 2.88 px.
        float f = ((float) (elapsedRealtime - this.mLastUpdateTime)) / 1000.0f * this.mSpeed;
        this.mLastUpdateTime = elapsedRealtime;
        for (Map.Entry<Integer, Lane> entry : this.mLaneMap.entrySet()) {
            Lane lane = (Lane) entry.getValue();
            // Walks each queue backwards so that removing the current item doesn't shift items not
            // yet visited.
            for (int size = lane.getQueue().size() - 1; size >= 0; size--) {
                AbsLaneItem absLaneItem = (AbsLaneItem) lane.getQueue().get(size);
                if (!absLaneItem.isRemoved()) {
                    View view = absLaneItem.getView();
                    float translationX = view.getTranslationX() - f;
                    // An item is done when its translation reaches minus its width, so its right
                    // edge is at this view's left side; for example, a 300 px wide view goes once
                    // translationX <= -300.
                    boolean goBack = translationX <= ((float) (-view.getMeasuredWidth()));
                    if (goBack) {
                        postRemoveLaneItem(view, absLaneItem);
                        absLaneItem.setRemoved(true);
                        lane.remove(absLaneItem);
                    } else {
                        view.setTranslationX(translationX);
                    }
                }
            }
        }
    }

    /**
     * Visibility 0 is VISIBLE; being attached alone isn't enough to run.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.mVisible = getVisibility() == 0;
        updateRunning();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.mVisible = false;
        updateRunning();
    }

    /**
     * Each measure pass rebuilds the lanes from the current children, then places unplaced items
     * one at a time. Each placed item joins its lane before the next lane is chosen, so several
     * new items spread across lanes instead of stacking in one.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.mLaneMap.clear();
        int childCount = getChildCount();
        this.mLsNoLane.clear();
        for (int index = 0; index < childCount; index++) {
            AbsLaneItem absLaneItem = (AbsLaneItem) getChildAt(index).getTag();
            if (!absLaneItem.isRemoved()) {
                Integer laneId = absLaneItem.getLaneId();
                if (laneId != null) {
                    Lane lane = (Lane) this.mLaneMap.get(laneId);
                    if (lane == null) {
                        lane = new Lane(laneId.intValue());
                        this.mLaneMap.put(laneId, lane);
                    }
                    lane.add(absLaneItem);
                } else {
                    this.mLsNoLane.add(absLaneItem);
                }
            }
        }
        int measuredWidth = getMeasuredWidth();
        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", new Object[]{Integer.valueOf(this.mLsNoLane.size())});
        while (this.mLsNoLane.size() > 0) {
            // Pick the first empty lane, otherwise the lane whose last item ends earliest
            int shortestLaneId = 0;
            int laneIndex = 0;
            // Starts above any real lane end, so the first non-empty lane always wins the
            // comparison.
            float shortestLaneWidth = 2.14748365E9f;
            while (laneIndex < this.mLaneNum) {
                Lane lane = (Lane) this.mLaneMap.get(laneIndex);
                if (lane == null || CommonUtils.isEmpty(lane.getQueue())) {
                    shortestLaneWidth = 0.0f;
                    shortestLaneId = laneIndex;
                    break;
                }
                AbsLaneItem lastItem = lane.getLastItem();
                if (lastItem == null) {
                    shortestLaneWidth = 0.0f;
                    shortestLaneId = laneIndex;
                    break;
                }
                View view = lastItem.getView();
                // Right edge of the lane's newest item, in this view's coordinates.
                float laneWidth = ((float) view.getMeasuredWidth()) + view.getTranslationX();
                DebugLogUtil.d(TAG, "onMeasure 泳道[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]", new Object[]{Integer.valueOf(laneIndex), Float.valueOf(laneWidth), Float.valueOf(shortestLaneWidth), lastItem});
                if (laneWidth < shortestLaneWidth) {
                    shortestLaneId = laneIndex;
                    shortestLaneWidth = laneWidth;
                }
                laneIndex++;
            }
            AbsLaneItem item = (AbsLaneItem) this.mLsNoLane.remove(0);
            View itemView = item.getView();
            Lane targetLane = (Lane) this.mLaneMap.get(Integer.valueOf(shortestLaneId));
            if (targetLane == null) {
                targetLane = new Lane(shortestLaneId);
                this.mLaneMap.put(Integer.valueOf(shortestLaneId), targetLane);
            }
            // Starts the item one gap after the lane's last item, but never left of the right
            // edge. With a width of 1080 and a gap of 72, a lane ending at 1200 gives 1272 and one
            // ending at 500 gives 1080; an empty lane counts as 0 and gives 1080.
            itemView.setTranslationX(Math.max(this.mHorizontalGap + shortestLaneWidth, (float) (measuredWidth)));
            item.setLaneId(shortestLaneId);
            // The top margin below stacks lanes by this item's own height plus the gap per lane
            // index; for example, height 100, gap 18 and lane 1 give 118, and lane 0 sits at the
            // top.
            targetLane.add(item);
            ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).topMargin = (itemView.getMeasuredHeight() * shortestLaneId) + (this.mVerticalGap * shortestLaneId);
            DebugLogUtil.d(TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
        }
    }

    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.mVisible = visibility == 0;
        updateRunning();
    }

    /**
     * Records a named reason once; scrolling stays paused until resume has removed every reason.
     */
    public void pause(String pauseReason) {
        DebugLogUtil.d(TAG, "pause reason:" + pauseReason + ", ls:" + this.mPausedReasons);
        if (!this.mPausedReasons.contains(pauseReason)) {
            this.mPausedReasons.add(pauseReason);
        }
        updateRunning();
    }

    /**
     * Drops the view from its lane and detaches it right away, without setting removed or calling
     * onRunCompleted.
     */
    public void removeLaneItem(AbsLaneItem laneItem) {
        if (laneItem.laneId != null) {
            Lane lane = (Lane) this.mLaneMap.get(laneItem.laneId);
            if (lane != null) {
                lane.remove(laneItem);
            }
        }
        removeView(laneItem.getView());
    }

    /**
     * Removing an unknown reason changes nothing; because pause never adds duplicates, one resume
     * clears a reason.
     */
    public void resume(String resumeReason) {
        DebugLogUtil.d(TAG, "resume reason:" + resumeReason + ", ls:" + this.mPausedReasons);
        this.mPausedReasons.remove(resumeReason);
        updateRunning();
    }

    /**
     * start and cancel only set the started flag; updateRunning decides whether the animator
     * actually runs.
     */
    public void start() {
        DebugLogUtil.d(TAG, "start");
        this.mStarted = true;
        updateRunning();
    }

    public LaneView(@NonNull Context context) {
        this(context, null);
    }

    public LaneView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LaneView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    /**
     * All constructors end here; the gaps and the speed are fixed in pixels from dp at
     * construction.
     */
    public LaneView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.mLsNoLane = new ArrayList();
        this.mPausedReasons = new ArrayList();
        this.mStarted = false;
        this.mVisible = false;
        this.mUserPresent = true;
        this.mRunning = false;
        this.mLaneMap = new ArrayMap();
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mHorizontalGap = DisplayUtil.dp2px(context, 24);
        this.mVerticalGap = DisplayUtil.dp2px(context, 6);
        this.mSpeed = (float) DisplayUtil.dp2px(context, 60);
        // The animator serves only as a frame clock: a long duration with repeat count -1
        // (infinite) and restart mode keeps it ticking until cancelled.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, 100}).setDuration(43200000);
        animator.addUpdateListener(this);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                DebugLogUtil.d(LaneView.TAG, "onAnimationEnd");
            }

            public void onAnimationStart(Animator animator) {
                DebugLogUtil.d(LaneView.TAG, "onAnimationStart");
            }
        });
        this.mAnimator = animator;
    }
}
