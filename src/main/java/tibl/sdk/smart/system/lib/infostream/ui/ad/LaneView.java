/*
 * Scrolls child views from right to left in stacked horizontal lanes, like a ticker. addLaneItem
 * adds a child with no lane; the next onMeasure rebuilds the lane map from the children and places
 * each unassigned child in the lane with the most free room, just past the right edge. A
 * long-running ValueAnimator serves only as a frame clock: each frame shifts every item left by
 * speed times elapsed time, and items that have fully left the screen are removed on a later
 * main-thread message. Scrolling runs only while updateRunning finds the view started, visible,
 * attached, holding content and free of pause reasons.
 */
package tibl.sdk.smart.system.lib.infostream.ui.ad;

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
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.commonlib.DensityUtil;

import java.util.ArrayList;
import java.util.Map;

import tibl.base.lib.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;

/**
 * 滚动容器
 */
public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    static String TAG = "LaneView";

    /**
     * Minimum horizontal space between the end of one item and the start of the next in the same
     * lane, in pixels.
     */
    private final int mHorizontalGap;  //IB间距
    private final int mVerticalGap;   //上下间距
    /**
     * elapsedRealtime of the last frame; the gap to the current frame sets how far items move.
     */
    private long mLastUpdateTime;
    private int mLaneNum = 2;        //通道数量
    /**
     * Scroll speed in pixels per second, taken from 60 dp.
     */
    private final float mSpeed;

    private boolean mStarted = false;
    private boolean mVisible = false;
    private boolean mUserPresent = true;

    //是否需要运行动画
    private boolean mRunning = false;
    private final ValueAnimator mAnimator;
    /**
     * Scratch list of children that have no lane yet, refilled on each onMeasure.
     */
    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();
    /**
     * Works as a set of pause reasons; scrolling resumes only once every reason has been removed.
     */
    private final ArrayList<String> mPausedReasons = new ArrayList<>();  //pause的原因记录
    /**
     * Lane index to Lane; cleared and rebuilt from the children on every onMeasure.
     */
    private ArrayMap<Integer, Lane> mLaneMap = new ArrayMap<>();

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
        mHorizontalGap = DensityUtil.dp2px(context, 24);
        mVerticalGap = DensityUtil.dp2px(context, 6);
        mSpeed = DensityUtil.dp2px(context, 60);

        // The values 0 to 100 are ignored; the animator only drives onAnimationUpdate on each
        // frame, repeating for as long as it is not cancelled.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100).setDuration(DateUtils.HOUR_IN_MILLIS * 12);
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


    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Posted to a later main-thread message so the view is removed and onRunCompleted runs after
     * the current frame's loop over the lanes has finished.
     */
    private void postRemoveLaneItem(@NonNull View view, AbsLaneItem laneItem) {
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
        DebugLogUtil.d(TAG, "updateRunning mStarted:" + mStarted + ", mVisible:" + mVisible + ", mUserPresent:" + mUserPresent + ", isAttachedToWindow:" + isAttachedToWindow() + ", isEmpty:" + mLaneMap.isEmpty() + ", getChildCount:" + getChildCount() + ", mPausedReasons:" + mPausedReasons);
        // Every condition must hold; content means either lanes built by onMeasure or any child
        // still waiting for its first measure.
        boolean running = mStarted && mVisible && mUserPresent && isAttachedToWindow() && (!mLaneMap.isEmpty() || getChildCount() > 0) && mPausedReasons.isEmpty();
        if (DebugLogUtil.isLogcatEnable()) {
            Log.d("Smart_Info_" + TAG, Log.getStackTraceString(new Throwable("updateRunning " + running + " -> " + mRunning)));
        }
        if (running != mRunning) {
            if (running) {
                // Resetting the clock stops the first frame after a pause from jumping: after 5 s
                // paused, the first frame would otherwise move items 5 × 60 dp, that is 300 dp.
                mLastUpdateTime = SystemClock.elapsedRealtime();
                mAnimator.start();
            } else {
                mAnimator.cancel();
            }
            mRunning = running;
        }
    }

    /**
     * 新增子View
     */
    public void addLaneItem(@NonNull AbsLaneItem laneItem) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());
        View view = laneItem.getView();
        // onMeasure reads this tag back to find the item, so every child must be added through
        // this method.
        view.setTag(laneItem);
        laneItem.setRemoved(false);
        // A null lane marks the item for placement in the next onMeasure; addView requests a new
        // layout, which triggers that measure.
        laneItem.setLaneId(null);
        this.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        laneItem.addRepeatCount();
        // A new child counts as content, so this can start scrolling.
        updateRunning();
    }

    /**
     * 停止滚动
     */
    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        mStarted = false;
        updateRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        //没有曝光
        if (mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            updateRunning();
            return;
        }
        long tmpTime = SystemClock.elapsedRealtime();
        // Pixels to move this frame: a 16 ms frame at 180 px per second gives 0.016 × 180 = 2.88
        // px.
        float offset = (tmpTime - mLastUpdateTime) / 1000f * mSpeed;
        mLastUpdateTime = tmpTime;
        for (Map.Entry<Integer, Lane> entry : mLaneMap.entrySet()) {
            Lane lane = entry.getValue();
            // Walks each queue backwards so that removing an item inside the loop does not skip
            // the one after it.
            for (int begin = lane.getQueue().size() - 1; begin >= 0; begin--) {
                AbsLaneItem laneItem = lane.getQueue().get(begin);
                if (!laneItem.isRemoved()) {
                    View view = laneItem.getView();
                    float oldX = view.getTranslationX() - offset;
                    // True once the right edge has passed the left edge; for a 300 px wide item
                    // that means a translation of -300 or less.
                    boolean scroll2Parent = oldX <= -view.getMeasuredWidth();
                    if (scroll2Parent) {
                        postRemoveLaneItem(view, laneItem);
                        // Marked removed at once so that later frames and onMeasure skip it before
                        // the posted removal runs.
                        laneItem.setRemoved(true);
                        lane.remove(laneItem);
                    } else {
                        view.setTranslationX(oldX);
                    }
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
        // Lanes are rebuilt from the children's stored laneId values, so an item keeps its lane
        // across measures.
        this.mLaneMap.clear();
        int childCount = getChildCount();
        mLsNoLane.clear();
        for (int begin = 0; begin < childCount; begin++) {
            View child = getChildAt(begin);
            AbsLaneItem laneItem = (AbsLaneItem) child.getTag();
            if (!laneItem.isRemoved()) {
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

        }

        //开始找设置车道号
        int maxWidth = getMeasuredWidth();
        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", mLsNoLane.size());
        // Each pass places one unassigned item; because it is added to its lane straight away, the
        // next pass already sees it as that lane's last item.
        while (mLsNoLane.size() > 0) {
            int maxLaneId = 0;
            float minBoundLeft = Integer.MAX_VALUE;
            // The first lane that is missing or empty wins at once with bound 0; otherwise the
            // lane whose last item ends furthest left is chosen.
            for (int begin = 0; begin < mLaneNum; begin++) {
                Lane lane = mLaneMap.get(begin);
                if (lane == null || CommonUtils.isEmpty(lane.getQueue())) {
                    minBoundLeft = 0;
                    maxLaneId = begin;
                    break;
                }
                AbsLaneItem lastLaneItem = lane.getLastItem();
                if (lastLaneItem == null) {
                    minBoundLeft = 0;
                    maxLaneId = begin;
                    break;
                }
                View view = lastLaneItem.getView();
                int viewWidth = view.getMeasuredWidth();
                // Right edge of the lane's last item in this view's coordinates: measured width
                // plus current translation.
                float boundLeft = viewWidth + view.getTranslationX();
                DebugLogUtil.d(TAG, "onMeasure 泳道[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]", begin, boundLeft, minBoundLeft, lastLaneItem);
                if (boundLeft < minBoundLeft) {
                    minBoundLeft = boundLeft;
                    maxLaneId = begin;
                }
            }
            AbsLaneItem absLaneItem = mLsNoLane.remove(0);
            final View view = absLaneItem.getView();

            Lane lane = mLaneMap.get(maxLaneId);
            if (lane == null) {
                lane = new Lane(maxLaneId);
                mLaneMap.put(maxLaneId, lane);
            }
            // The item starts at the right edge or just after the lane's last item, whichever is
            // further right. With width 1000, a gap of 72 and last edges at 1100 in lane 0 and 900
            // in lane 1, lane 1 is chosen and x = max(972, 1000) = 1000.
            float childNewX = Math.max(minBoundLeft + mHorizontalGap, maxWidth);
            view.setTranslationX(childNewX);
            absLaneItem.setLaneId(maxLaneId);
            lane.add(absLaneItem);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Stacks lanes vertically by lane index, using this item's own height plus the
            // vertical gap: lane 1 with a 40 px item and a 6 px gap sits at top 46.
            layoutParams.topMargin = view.getMeasuredHeight() * maxLaneId + mVerticalGap * maxLaneId;
            DebugLogUtil.d(TAG, "shortestLaneId:" + maxLaneId + ", shortestLaneWidth:" + minBoundLeft);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mVisible = visibility == View.VISIBLE;
        updateRunning();
    }

    /**
     * pause
     */
    public void pause(String reason) {
        DebugLogUtil.d(TAG, "pause reason:" + reason + ", ls:" + mPausedReasons);
        // Repeating a reason does not add it twice, so a single resume with the same reason clears
        // it.
        if (!mPausedReasons.contains(reason)) {
            mPausedReasons.add(reason);
        }
        updateRunning();
    }

    /**
     * 移除view
     */
    public void removeLaneItem(@NonNull AbsLaneItem laneItem) {
        // Takes the item out of its lane and removes the view at once; unlike the scroll-out path
        // it does not call onRunCompleted.
        if (laneItem.laneId != null) {
            Lane lane = mLaneMap.get(laneItem.laneId);
            if (lane != null) {
                lane.remove(laneItem);
            }
        }
        removeView(laneItem.getView());
    }

    /**
     * resume
     */
    public void resume(String reason) {
        DebugLogUtil.d(TAG, "resume reason:" + reason + ", ls:" + mPausedReasons);
        // Removes only this reason; with two reasons paused, resuming one keeps the view paused.
        mPausedReasons.remove(reason);
        updateRunning();
    }

    /**
     * 开始滚动
     */
    public void start() {
        DebugLogUtil.d(TAG, "start");
        mStarted = true;
        updateRunning();
    }

    /**
     * 通道抽象，
     * 每一个通道放待播放的view
     */
    static class Lane {
        /**
         * Items in the order they were placed, so the last entry that is not removed is the lane's
         * rightmost item.
         */
        private ArrayList<AbsLaneItem> laneQueue = new ArrayList<>();
        final int laneIndex;

        public Lane(int laneIndex) {
            this.laneIndex = laneIndex;
        }

        public void add(AbsLaneItem laneItem) {
            this.laneQueue.add(laneItem);
        }

        public AbsLaneItem getLastItem() {
            // Skips items already marked removed; returns null when the lane has no live item.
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
            this.laneQueue.remove(laneItem);
        }

    }


    public static abstract class AbsLaneItem {
        /**
         * Null until onMeasure assigns a lane; addLaneItem sets it back to null.
         */
        private Integer laneId;
        /**
         * Set when the item scrolls out, so frames and onMeasure ignore it until its view is
         * removed.
         */
        private boolean removed;
        private final View view;

        public AbsLaneItem(View view) {
            this.view = view;
        }

        /**
         * Called by addLaneItem each time the item is added to the view.
         */
        public abstract void addRepeatCount();

        /**
         * Called on the main thread after the item's view has scrolled out and been removed.
         */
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
