/*
 * Scrolls item views from right to left across a fixed number of horizontal lanes, two by default,
 * at a constant dp-per-second speed. Items come in through addLaneItem with no lane. The next
 * onMeasure rebuilds the lane map from the children and places each new item just past the right
 * edge, in the first free lane or else in the lane whose last item ends furthest left. A
 * never-ending ValueAnimator serves only as a per-frame tick: onAnimationUpdate moves every live
 * item left by speed times elapsed time and retires items that have fully left on the left side.
 * updateRunning starts or cancels that tick from the started flag, visibility, the user-present
 * flag, window attachment, content and pause reasons.
 */
package ticl.sdk.news.feed.lib.app.infostream.ui.ad;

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
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map.Entry;

import ticl.sdk.news.feed.lib.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;

public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    static String TAG = "LaneView";
    private final ValueAnimator mAnimator;
    /**
     * Keyed by lane index from 0 to mLaneNum - 1; onMeasure rebuilds it on every pass.
     */
    private ArrayMap<Integer, LaneView.Lane> mLaneMap;
    private final int mVerticalGap;
    private boolean mRunning;
    private final float mSpeed;
    private final int mHorizontalGap;
    private long mLastUpdateTime;
    /**
     * Number of lanes onMeasure scans when placing a new item.
     */
    private int mLaneNum;
    private boolean mStarted;
    private boolean mVisible;
    private boolean mUserPresent;
    /**
     * Scratch list of live children without a lane, filled and drained within one onMeasure.
     */
    private final ArrayList<AbsLaneItem> mLsNoLane;
    /**
     * Outstanding pause reasons; the tick can run only while this list is empty.
     */
    private final ArrayList<String> mPausedReasons;
    private Handler mHandler;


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
        this.mLaneNum = 2;
        this.mStarted = false;
        this.mVisible = false;
        this.mUserPresent = true;
        this.mRunning = false;
        this.mLsNoLane = new ArrayList();
        this.mPausedReasons = new ArrayList();
        this.mLaneMap = new ArrayMap();
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mHorizontalGap = ViewUtils3.dp2px(context, 24);
        this.mVerticalGap = ViewUtils3.dp2px(context, 6);
        // Speed in pixels per second.
        this.mSpeed = (float)ViewUtils3.dp2px(context, 60);
        // 12 hours, repeated forever; used only as a frame tick source
        ValueAnimator animator = ValueAnimator.ofInt(0, 100).setDuration(43200000L);
        animator.addUpdateListener(this);
        // -1 is ValueAnimator.INFINITE and repeat mode 1 is RESTART, so the tick never ends on its
        // own; only cancel stops it.
        animator.setRepeatCount(-1);
        animator.setRepeatMode(1);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                DebugLogUtil.d(LaneView.TAG, "onAnimationEnd");
            }

            @Override
            public void onAnimationStart(Animator animator) {
                DebugLogUtil.d(LaneView.TAG, "onAnimationStart");
            }
        });
        this.mAnimator = animator;
    }

    /**
     * View removal and onRunCompleted run later on the main looper; the caller flags the item
     * removed at once, so the frame loop, getLastItem and onMeasure skip it until then.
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

    private void updateRunning() {
        DebugLogUtil.d(this.TAG,
                "updateRunning mStarted:" + this.mStarted + ", mVisible:" + this.mVisible + ", mUserPresent:" +
                        this.mUserPresent + ", isAttachedToWindow:" + this.isAttachedToWindow() + ", isEmpty:" +
                        this.mLaneMap.isEmpty() + ", getChildCount:" + this.getChildCount() + ", mPausedReasons:" +
                        this.mPausedReasons);
        // Runs only when every gate agrees and there is something to move, meaning lanes or at
        // least one child, and no pause reason is left.
        boolean shouldRun = this.mStarted && this.mVisible && this.mUserPresent && this.isAttachedToWindow()
                && (!this.mLaneMap.isEmpty() || this.getChildCount() > 0) && this.mPausedReasons.isEmpty();
        if (DebugLogUtil.isLogcatEnable()) {
            Log.d("Smart_Info_" + this.TAG, Log.getStackTraceString(new Throwable("updateRunning " + shouldRun + " -> " + this.mRunning)));
        }

        if (shouldRun != this.mRunning) {
            if (shouldRun) {
                // Resetting the time base on start keeps the first frame after a pause from moving
                // items by the whole paused span.
                this.mLastUpdateTime = SystemClock.elapsedRealtime();
                this.mAnimator.start();
            } else {
                this.mAnimator.cancel();
            }

            this.mRunning = shouldRun;
        }

    }

    public void addLaneItem(AbsLaneItem item) {
        DebugLogUtil.d(this.TAG, "addLaneItem " + this.getChildCount());
        View view = item.getView();
        // The tag lets onMeasure map the child back to its item.
        view.setTag(item);
        item.setRemoved(false);
        // Clearing the removed flag and the lane id makes a reused item count as new, so the next
        // onMeasure places it in a lane again.
        item.setLaneId(null);
        // WRAP_CONTENT in both directions; addView requests a layout, and that pass runs
        // onMeasure, which assigns the lane.
        this.addView(view, new FrameLayout.LayoutParams(-2, -2));
        item.addRepeatCount();
        this.updateRunning();
    }

    public void cancel() {
        DebugLogUtil.d(this.TAG, "cancel");
        this.mStarted = false;
        this.updateRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With nothing left to move, updateRunning finds the content gate false and cancels the
        // tick.
        if (this.mLaneMap.isEmpty() && this.getChildCount() == 0) {
            DebugLogUtil.d(this.TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            this.updateRunning();
        } else {
            long now = SystemClock.elapsedRealtime();
            float elapsedSeconds = (float)(now - this.mLastUpdateTime) / 1000.0F;
            // At 60 dp/s on a density-3 screen the speed is 180 px/s, so a 16 ms frame moves each
            // item 2.88 px; using real elapsed time keeps the speed steady when frames are late.
            float distance = this.mSpeed * elapsedSeconds;
            this.mLastUpdateTime = now;
            Iterator entries = this.mLaneMap.entrySet().iterator();

            while (entries.hasNext()) {
                Entry entry = (Entry) entries.next();
                LaneView.Lane lane = (LaneView.Lane) entry.getValue();

                // Walks each lane backwards so that lane.remove inside the loop does not skip the
                // next item; items already flagged removed are passed over.
                for (int i = lane.laneQueue.size() - 1; i >= 0; --i) {
                    AbsLaneItem item = (AbsLaneItem) lane.laneQueue.get(i);
                    if (!item.isRemoved()) {
                        View view = item.getView();
                        float newX = view.getTranslationX() - distance;
                        // fully scrolled out on the left side
                        if (newX <= (float) (-view.getMeasuredWidth())) {
                            this.postRemoveLaneItem(view, item);
                            item.setRemoved(true);
                            lane.remove(item);
                        } else {
                            view.setTranslationX(newX);
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Visibility is read again on attach because onDetachedFromWindow forces it to false.
        this.mVisible = this.getVisibility() == View.VISIBLE;
        this.updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.mVisible = false;
        this.updateRunning();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Lanes are rebuilt from the children on every measure. Items keep the lane id they
        // already have, in child order, and items without one are collected in mLsNoLane for
        // placement below.
        this.mLaneMap.clear();
        int childCount = this.getChildCount();
        this.mLsNoLane.clear();

        for (int i = 0; i < childCount; ++i) {
            // Every child is expected to carry its AbsLaneItem as its tag, as addLaneItem sets it.
            AbsLaneItem item = (AbsLaneItem) this.getChildAt(i).getTag();
            if (!item.isRemoved()) {
                Integer laneId = item.getLaneId();
                if (laneId != null) {
                    LaneView.Lane lane = (LaneView.Lane) this.mLaneMap.get(laneId);
                    if (lane == null) {
                        lane = new LaneView.Lane(laneId);
                        this.mLaneMap.put(laneId, lane);
                    }

                    lane.add(item);
                } else {
                    this.mLsNoLane.add(item);
                }
            }
        }

        int measuredWidth = this.getMeasuredWidth();
        DebugLogUtil.d(this.TAG, "onMeasure mLsNoLane.size[%d]", new Object[]{this.mLsNoLane.size()});

        // place each unassigned item into the shortest lane, or into the first empty one
        while (this.mLsNoLane.size() > 0) {
            // Starts above any real lane width, so the first lane with a live last item always
            // replaces it.
            float shortestLaneWidth = 2.14748365E9F;
            int shortestLaneId = 0;
            int laneIndex = 0;

            while (true) {
                if (laneIndex < this.mLaneNum) {
                    LaneView.Lane lane = (LaneView.Lane) this.mLaneMap.get(laneIndex);
                    if (lane != null && !CommonUtils.isEmpty(lane.laneQueue)) {
                        AbsLaneItem lastItem = lane.getLastItem();
                        if (lastItem != null) {
                            View view = lastItem.getView();
                            // A lane's width is the right edge of its newest live item in this
                            // view's coordinates: measured width plus current translation.
                            float laneWidth = (float) view.getMeasuredWidth() + view.getTranslationX();
                            DebugLogUtil.d(this.TAG,
                                    "onMeasure \u6cf3\u9053[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]",
                                    laneIndex, laneWidth, shortestLaneWidth, lastItem);
                            if (laneWidth < shortestLaneWidth) {
                                shortestLaneId = laneIndex;
                                shortestLaneWidth = laneWidth;
                            }
                            ++laneIndex;
                            continue;
                        }
                    }

                    // A lane that is missing, empty or holds only removed items wins at once with
                    // width 0 and ends the scan, so lower-numbered free lanes fill first.
                    shortestLaneId = laneIndex;
                    shortestLaneWidth = 0.0F;
                }

                AbsLaneItem item = (AbsLaneItem) this.mLsNoLane.remove(0);
                View itemView = item.getView();
                Lane lane = (Lane) this.mLaneMap.get(shortestLaneId);
                if (lane == null) {
                    lane = new Lane(shortestLaneId);
                    this.mLaneMap.put(shortestLaneId, lane);
                }

                // The start is one gap past the chosen lane's right edge but never left of this
                // view's right edge. With a 1080 px width and a 72 px gap, a lane ending at 900
                // gives max(972, 1080) = 1080, and one ending at 1200 gives 1272, so a new item
                // always begins off-screen on the right.
                itemView.setTranslationX((float) Math.max(shortestLaneWidth + (float) this.mHorizontalGap, measuredWidth));
                item.setLaneId(shortestLaneId);
                lane.add(item);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                // Lanes are stacked by index using the item's own measured height: lane 1 with a
                // 60 px item and an 18 px gap gets a 78 px top margin. FrameLayout reads this
                // margin when it lays the child out.
                params.topMargin = itemView.getMeasuredHeight() * shortestLaneId + this.mVerticalGap * shortestLaneId;
                DebugLogUtil.d(this.TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
                break;
            }
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.mVisible = visibility == View.VISIBLE;
        this.updateRunning();
    }

    public void pause(String reason) {
        DebugLogUtil.d(this.TAG, "pause reason:" + reason + ", ls:" + this.mPausedReasons);
        // Reasons work as a set: pausing twice with the same reason needs only one resume with it.
        if (!this.mPausedReasons.contains(reason)) {
            this.mPausedReasons.add(reason);
        }

        this.updateRunning();
    }

    public void removeLaneItem(AbsLaneItem item) {
        // Only an item already placed has a lane to leave. removeView then takes it off the screen
        // at once, unlike the posted removal used when an item scrolls out, and onRunCompleted is
        // not called here.
        if (item.laneId != null) {
            LaneView.Lane lane = (LaneView.Lane) this.mLaneMap.get(item.laneId);
            if (lane != null) {
                lane.remove(item);
            }
        }

        this.removeView(item.getView());
    }

    public void resume(String reason) {
        DebugLogUtil.d(this.TAG, "resume reason:" + reason + ", ls:" + this.mPausedReasons);
        // Removing an unknown reason changes nothing, but updateRunning still re-evaluates.
        this.mPausedReasons.remove(reason);
        this.updateRunning();
    }

    public void start() {
        DebugLogUtil.d(this.TAG, "start");
        this.mStarted = true;
        this.updateRunning();
    }

    /**
     * Items of one lane in insertion order, so the last live entry is the newest one, which
     * onMeasure measures the lane's end from.
     */
    static class Lane {
        final int laneIndex;
        private ArrayList<LaneView.AbsLaneItem> laneQueue = new ArrayList();

        public Lane(int laneIndex) {
            this.laneIndex = laneIndex;
        }

        public void add(LaneView.AbsLaneItem item) {
            this.laneQueue.add(item);
        }

        public LaneView.AbsLaneItem getLastItem() {
            // Skips entries flagged removed that are still queued, and returns null when none
            // remain live.
            for (int i = this.laneQueue.size() - 1; i >= 0; --i) {
                LaneView.AbsLaneItem item = (LaneView.AbsLaneItem) this.laneQueue.get(i);
                if (!item.isRemoved()) {
                    return item;
                }
            }

            return null;
        }

        public ArrayList<LaneView.AbsLaneItem> getQueue() {
            return this.laneQueue;
        }

        public void remove(LaneView.AbsLaneItem item) {
            this.laneQueue.remove(item);
        }
    }

    /**
     * Pairs a view with its lane id and removed flag. Subclasses supply addRepeatCount, called on
     * every addLaneItem, and onRunCompleted, called after the view has scrolled fully out and been
     * removed.
     */
    public abstract static class AbsLaneItem {
        private boolean removed;
        private final View view;
        private Integer laneId;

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

        public void setLaneId(Integer laneId) {
            this.laneId = laneId;
        }

        public void setRemoved(boolean removed) {
            this.removed = removed;
        }

        @Override
        public String toString() {
            return "AbsLaneItem{removed=" + this.removed + ", laneId=" + this.laneId + ", getView=" + this.getView() + "}";
        }

        public abstract void addRepeatCount();

        public abstract void onRunCompleted();
    }
}
