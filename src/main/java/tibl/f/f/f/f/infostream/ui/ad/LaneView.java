/*
 * Scrolls child views leftward across a fixed number of horizontal lanes (two unless changed),
 * driven by a repeating ValueAnimator used only as a frame ticker. Each frame moves every lane
 * item by elapsed time times speed. Items added through addLaneItem start without a lane. The next
 * onMeasure rebuilds the lane map from the children and places each unplaced item just past the
 * right edge of the lane that ends furthest left. The animator runs only while updateRunning finds
 * every run condition true, and it re-evaluates after each state change. Items that leave the left
 * edge are flagged, dropped from their lane, then removed and notified on the main thread.
 */
package tibl.f.f.f.f.infostream.ui.ad;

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
import java.util.Map;

import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;

/**
 * 车道上的view
 */
public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Log tag for this view's debug output.
     */
    static String TAG = "LaneView";
    /**
     * 默认显示2个车道
     */
    private int mLaneNum = 2;

    //===========  车道使用说明  start ======
    /**
     * 水平间距24dp
     */
    private final int mHorizontalGap;
    /**
     * 垂直间距6dp
     */
    private final int mVerticalGap;
    /**
     * 移动的速度  60dp/秒
     */
    private final float mSpeed;
    /**
     * 是否已经启动
     */
    private boolean mStarted = false;
    /**
     * 是否显示
     */
    private boolean mVisible = false;
    /**
     * 是否是用户正在使用
     */
    private boolean mUserPresent = true;
    /**
     * 当前是否显示正在运行
     */
    private boolean mRunning = false;
    /**
     * 上一次更新时间
     */
    private long mLastUpdateTime;

    /**
     * 无车道
     */
    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();

    /**
     * 暂停的原因
     */
    private final ArrayList<String> mPausedReasons = new ArrayList<>();

    /**
     * 正在垅道上滚动的view
     */
    private ArrayMap<Integer, Lane> mLaneMap = new ArrayMap<>();

    /**
     * 一直在执行的动画
     */
    private final ValueAnimator mAnimator;

    /**
     * Main-thread handler that postRemoveLaneItem uses to move view removal out of the animation
     * frame callback.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    //=========== 车道使用说明 end ======

    public LaneView(@NonNull Context context) {
        this(context, null);
    }

    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Gaps and speed are converted from dp to pixels once, so per-frame math works in pixels per
     * second.
     */
    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mHorizontalGap = ViewUtils3.dp2px(context, 24);
        mVerticalGap = ViewUtils3.dp2px(context, 6);
        mSpeed = ViewUtils3.dp2px(context, 60);
        // The animated 0..100 value is never read; only the update callbacks matter, and a 12-hour
        // duration with INFINITE repeat keeps them coming until cancel().
        ValueAnimator animator = ValueAnimator.ofInt(0, 100).setDuration(12 * 3600 * 1000L);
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
     * Runs after the current frame pass; by then the item is already flagged removed, so later
     * frames and onMeasure skip it until the view is gone.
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

    /**
     * Starts or cancels the animator to match the combined run conditions; every state setter ends
     * by calling this.
     */
    private void updateRunning() {

        DebugLogUtil.d(TAG, "updateRunning mStarted:" + mStarted
                + ", mVisible:" + mVisible
                + ", mUserPresent:" + mUserPresent
                + ", isAttachedToWindow:" + isAttachedToWindow()
                + ", isEmpty:" + mLaneMap.isEmpty()
                + ", getChildCount:" + getChildCount()
                + ", mPausedReasons:" + mPausedReasons);
        // A child count above zero also counts as content, because newly added items have no lane
        // until the next onMeasure places them.
        final boolean running = mStarted && mVisible && mUserPresent && isAttachedToWindow() && (!mLaneMap.isEmpty() || getChildCount() > 0) && mPausedReasons.isEmpty();
        if (DebugLogUtil.isLogcatEnable()) {
            Log.d("Smart_Info_" + TAG, Log.getStackTraceString(new Throwable("updateRunning " + running + " -> " + mRunning)));
        }
        // Acts only on a change, so repeated calls never restart an animator that is already
        // running.
        if (running != mRunning) {
            if (running) {
                // Resetting the timestamp keeps the first frame from jumping: after a 5 s pause,
                // at 120 px/s, the stale time would move items 600 px at once.
                mLastUpdateTime = SystemClock.elapsedRealtime();
                mAnimator.start();
            } else {
                mAnimator.cancel();
            }
            mRunning = running;
        }
    }

    /**
     * The tag lets onMeasure recover the item from its child view; clearing removed and laneId
     * makes the next measure place it afresh, even if it ran before.
     */
    public void addLaneItem(AbsLaneItem absLaneItem) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());
        View view = absLaneItem.getView();
        view.setTag(absLaneItem);
        absLaneItem.setRemoved(false);
        absLaneItem.setLaneId(null);
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Called once per add; what it counts is up to the subclass.
        absLaneItem.addRepeatCount();
        updateRunning();
    }

    /**
     * 停止播放
     */
    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        // Only stops motion; items keep their current translation and lanes.
        mStarted = false;
        updateRunning();
    }

    /**
     * 每一帧按速度将车道上的view向左移动，完全移出后移除
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With nothing left to move, re-evaluating lets the animator cancel itself instead of
        // ticking empty frames.
        if (mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            updateRunning();
            return;
        }
        long currentTime = SystemClock.elapsedRealtime();
        // Distance comes from real elapsed time, not frame count: with mSpeed at 120 px, a 16 ms
        // frame moves items 0.016 × 120 = 1.92 px.
        float duration = (currentTime - mLastUpdateTime) / 1000f;
        float moveDistance = duration * mSpeed;

        mLastUpdateTime = currentTime;
        for (Map.Entry<Integer, Lane> entry : mLaneMap.entrySet()) {
            Lane lane = entry.getValue();
            // Walks backward because lane.remove shifts later entries, and a backward walk leaves
            // the unvisited indices valid.
            for (int i = lane.laneQueue.size() - 1; i >= 0; i--) {
                AbsLaneItem item = lane.laneQueue.get(i);
                if (item.isRemoved()) {
                    continue;
                }
                View laneItem = item.getView();
                float translationX = laneItem.getTranslationX();
                translationX -= moveDistance;
                // Finished once the right edge has passed the left edge: a 200 px wide item ends
                // at translationX -200 or less.
                boolean isFinished = translationX <= -laneItem.getMeasuredWidth();
                if (isFinished) {
                    postRemoveLaneItem(laneItem, item);
                    // Flagged at once because the real removeView is posted, and getLastItem and
                    // onMeasure must ignore it meanwhile.
                    item.setRemoved(true);
                    lane.remove(item);
                } else {
                    laneItem.setTranslationX(translationX);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching takes the view's own visibility as the starting visible state.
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
        // The lane map is rebuilt from the children's tags on every measure pass; items that keep
        // a laneId stay in their lane, and the others are queued for placement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mLaneMap.clear();
        final int childCount = getChildCount();
        mLsNoLane.clear();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child is expected to have been added through addLaneItem, which sets this tag.
            AbsLaneItem laneItem = (AbsLaneItem) child.getTag();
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

        // The view width is the minimum start position, so placed items always begin outside the
        // visible area.
        int viewWidth = getMeasuredWidth();
        //采用最短lane的方式处理lane
        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", mLsNoLane.size());
        // One item is placed per pass, so each later item sees the lane ends that earlier
        // placements produced.
        while (mLsNoLane.size() > 0)
        {
            int shortestLaneId = 0;//最短车道ID
            // Start value that any real lane end replaces.
            float shortestLaneWidth = Integer.MAX_VALUE;//最短车道的宽度
            float laneWidth;
            // A missing or empty lane wins at once with width 0. Otherwise the lane whose last
            // live item has the smallest right edge wins: lanes ending at 500 and 320 pick lane 1.
            for (int i = 0; i < mLaneNum; i++) {
                Lane currentLane = mLaneMap.get(i);
                if (currentLane == null) {
                    shortestLaneId = i;
                    shortestLaneWidth = 0;
                    break;
                }

                AbsLaneItem lastLaneItem = null;

                if (!CommonUtils.isEmpty(currentLane.laneQueue) && (lastLaneItem = currentLane.getLastItem()) != null) {
                    View lastView = lastLaneItem.getView();
                    // Measured width plus translation gives the item's right edge, taking the
                    // laid-out left edge as 0.
                    laneWidth = lastView.getMeasuredWidth() + lastView.getTranslationX();
                    DebugLogUtil.d(TAG, "onMeasure 泳道[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]", i, laneWidth, shortestLaneWidth, lastLaneItem);
                    if (laneWidth < shortestLaneWidth) {
                        shortestLaneWidth = laneWidth;
                        shortestLaneId = i;
                    }
                } else {
                    shortestLaneId = i;
                    shortestLaneWidth = 0;
                    break;
                }
            }

            AbsLaneItem item = mLsNoLane.remove(0);
            View laneItem = item.getView();
            Lane currentLane = mLaneMap.get(shortestLaneId);
            if (currentLane == null) {
                currentLane = new Lane(shortestLaneId);
                mLaneMap.put(shortestLaneId, currentLane);
            }

            //计算gap 和偏移
            float translateX = Math.max(shortestLaneWidth + mHorizontalGap, viewWidth);

            laneItem.setTranslationX(translateX);
            item.setLaneId(shortestLaneId);
            currentLane.add(item);
            ViewGroup.MarginLayoutParams laneItemLp = (MarginLayoutParams) laneItem.getLayoutParams();
            // Stacks lanes vertically: lane 1 with a 40 px item and a 12 px gap gets topMargin 1 ×
            // 40 + 1 × 12 = 52.
            laneItemLp.topMargin = laneItem.getMeasuredHeight() * shortestLaneId + shortestLaneId * mVerticalGap;
            DebugLogUtil.d(TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Window visibility overrides the visible flag; anything other than VISIBLE stops the
        // scroll.
        mVisible = visibility == VISIBLE;
        updateRunning();
    }

    /**
     * Reasons act as a set, so a duplicate pause is ignored and one resume per reason is enough to
     * clear it.
     */
    public void pause(String reason) {
        DebugLogUtil.d(TAG, "pause reason:" + reason + ", ls:" + mPausedReasons);
        if (!mPausedReasons.contains(reason)) {
            mPausedReasons.add(reason);
        }
        updateRunning();
    }

    /**
     * Unlike the frame path, this removes the view at once and neither sets the removed flag nor
     * calls onRunCompleted.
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

    public void resume(String reason) {
        DebugLogUtil.d(TAG, "resume reason:" + reason + ", ls:" + mPausedReasons);
        // Removing a reason that was never added leaves the list unchanged.
        mPausedReasons.remove(reason);
        updateRunning();
    }

    public void start() {
        DebugLogUtil.d(TAG, "start");
        // Only sets the flag; the animator starts once visibility, attachment, content and pauses
        // also allow it.
        mStarted = true;
        updateRunning();
    }

    /**
     * Pairs one view with its lane placement; subclasses supply addRepeatCount, called on each
     * add, and onRunCompleted, called after the view leaves the left edge and is removed.
     */
    public abstract static class AbsLaneItem {
        private final View view;
        /**
         * Null until onMeasure assigns a lane; addLaneItem resets it to null.
         */
        private Integer laneId;
        /**
         * True between leaving the left edge and the posted removal; addLaneItem clears it.
         */
        private boolean removed;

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

    /**
     * 车道
     */
    static class Lane {
        /**
         * 在当前车道队列view
         */
        private ArrayList<AbsLaneItem> laneQueue = new ArrayList<>();
        /**
         * Matches this lane's key in mLaneMap.
         */
        final int laneIndex;

        public Lane(int laneIndex) {
            this.laneIndex = laneIndex;
        }

        public void add(AbsLaneItem laneItem) {
            laneQueue.add(laneItem);
        }

        /**
         * Returns the most recently added item not flagged removed, or null, so a lane holding
         * only finished items counts as empty.
         */
        public AbsLaneItem getLastItem() {
            for (int i = laneQueue.size() - 1; i >= 0; i--) {
                AbsLaneItem item = laneQueue.get(i);
                if (item.isRemoved()) {
                    continue;
                }
                return item;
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
