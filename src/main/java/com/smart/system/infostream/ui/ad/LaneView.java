/*
 * A frame layout that scrolls child views leftwards along horizontal lanes, barrage style. Items
 * come in through addLaneItem, and the next onMeasure gives each unplaced item a random lane. The
 * item starts at the right edge or behind that lane's last item, and its top margin comes from the
 * lane index. A long repeating ValueAnimator drives onAnimationUpdate, which moves every item left
 * by speed times elapsed time. Once an item is fully past the left edge, it is marked removed and
 * its view removal is posted to the main thread. The animator runs only while started, visible,
 * attached, non-empty and unpaused, which updateRunning rechecks on every relevant change.
 */
package com.smart.system.infostream.ui.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.ui.UiUtils;

import java.util.ArrayList;
import java.util.Map;

public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    static final boolean LOG_ENABLED = false;
    /**
     * Gates the placement loop in onMeasure; when false, unplaced items get no lane and keep their
     * current translation.
     */
    static final boolean RANDOM_LANE = true;
    private final int mHorizontalGap;
    private final int mVerticalGap;
    /**
     * Pixels per second. At a density of 3, 60 dp gives 180 px per second.
     */
    private final float mSpeed;
    private final ValueAnimator mAnimator;
    /**
     * Reset when the animator starts, so the first frame's step covers only the time since the
     * start and not the time spent paused.
     */
    private long mLastUpdateTime;//上一次动画更新的时间
    /**
     * Lane ids run from 0 upward, and onMeasure picks from 0 to mLaneNum - 1.
     */
    private int mLaneNum = 2; //泳道数量
    private boolean mStarted = false;
    private boolean mVisible = false;
    private boolean mUserPresent = true;
    private boolean mRunning = false;
    /**
     * Scratch list of items without a lane, rebuilt in each onMeasure.
     */
    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();
    /**
     * Each reason is stored once; the animator may run only while this list is empty.
     */
    private final ArrayList<String> mPausedReasons = new ArrayList<>();
    /**
     * Rebuilt from the children's lane ids on every measure pass, keyed by lane id.
     */
    private ArrayMap<Integer, Lane> mLaneMap = new ArrayMap<>();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    final String TAG = "BarrageAdLaneView_" + Integer.toHexString(hashCode());
    public LaneView(@NonNull Context context) {
        this(context, null);
    }

    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LaneView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Horizontal gap between items in one lane and vertical gap between lanes, both converted
        // from dp to pixels.
        mHorizontalGap = ViewUtils3.dp2px(context, 24);
        mVerticalGap = ViewUtils3.dp2px(context, 6);
        mSpeed = ViewUtils3.dp2px(context, 60);
        // The animated 0 to 100 value is never read; the 43,200,000 ms duration with infinite
        // repeats only supplies frame callbacks, and positions come from elapsed real time.
        mAnimator = ValueAnimator.ofInt(0, 100).setDuration(60 * 60 * 12 * 1000L);
        mAnimator.addUpdateListener(this);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationCancel");
            }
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
    private void postRemoveLaneItem(View view, AbsLaneItem laneItem) {
        //移除操作投递到主线程稍后执行，不在动画回调中直接移除子View
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "postRemoveLaneItem aneItem:%s", laneItem);
                removeView(view);
                laneItem.onRunCompleted();
            }
        });
    }
    private void updateRunning(String reason) {
        // Children count as content even before onMeasure has put them in lanes, so a freshly
        // added item can start the animator.
        boolean shouldBeRunning = mStarted && mVisible && mUserPresent
                && isAttachedToWindow()
                && (!mLaneMap.isEmpty() || getChildCount() > 0)
                && mPausedReasons.isEmpty();
        DebugLogUtil.d(TAG, "updateRunning[%s], [%s --> %s] " +
                        "mStarted[%s], mVisible[%s], mUserPresent[%s]" +
                        ", isAttachedToWindow[%s], isEmpty[%s], getChildCount[%d], mPausedReasons[%s]"
                , reason, mRunning, shouldBeRunning
                , mStarted, mVisible, mUserPresent
                , isAttachedToWindow(), mLaneMap.isEmpty(), getChildCount(), mPausedReasons
        );
        DebugLogUtil.isLogcatEnable();
        // Acts only on a change of state, so repeated calls do not restart the animator or reset
        // the frame clock.
        if (shouldBeRunning != mRunning) {
            if (shouldBeRunning) {
                mLastUpdateTime = SystemClock.elapsedRealtime();
                DebugLogUtil.d(TAG, "updateRunning Animator.start");
                mAnimator.start();
            } else {
                DebugLogUtil.d(TAG, "updateRunning Animator.cancel");
                mAnimator.cancel();
            }
            mRunning = shouldBeRunning;
        }
    }
    /**
     * Every child's tag must be an AbsLaneItem, because onMeasure casts it. Lane and start x are
     * set in the next measure pass. updateRunning is called here, so a stopped animator starts
     * again for the new item.
     */
    public void addLaneItem(AbsLaneItem laneItem) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());
        View view = laneItem.getView();
        view.setTag(laneItem);
        // Clearing the removed flag and lane id lets a reused item be placed again as if new.
        laneItem.setRemoved(false);
        laneItem.setLaneId(null);
        addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        // Called once for every add, including each re-add of the same item.
        laneItem.addRepeatCount();//增加循环次数
        updateRunning("addLaneItem");
    }

    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        // Only clears the started flag; items stay in place and resume moving after start.
        mStarted = false;
        updateRunning("cancel");
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With nothing left, updateRunning finds the content condition false and cancels the
        // animator.
        if (mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            updateRunning("没有子View");
        } else {
            long curTime = SystemClock.elapsedRealtime();
            // For example, 16 ms at 180 px per second gives a step of 2.88 px.
            float dx = (curTime - mLastUpdateTime) / 1000.0F * mSpeed;
            mLastUpdateTime = curTime;
            for (Map.Entry<Integer, Lane> laneEntry : mLaneMap.entrySet()) {
                Lane lane = laneEntry.getValue();
                ArrayList<AbsLaneItem> laneQueue = lane.laneQueue;
                // Walks backwards because lane.remove shrinks the list inside the loop; earlier
                // indices stay valid.
                for (int i = laneQueue.size() - 1; i >= 0; i--) {
                    AbsLaneItem laneItem = laneQueue.get(i);
                    //已经被移除的不再更新
                    if (laneItem.isRemoved()) {
                        continue;
                    }
                    View view = laneItem.getView();
                    float tx = view.getTranslationX() - dx;
                    // An item 300 px wide is dropped once its translation reaches -300, when its
                    // right edge is at the left border.
                    if (tx <= -view.getMeasuredWidth()) {
                        //已完全移出左侧，从泳道中移除
                        postRemoveLaneItem(view, laneItem);
                        laneItem.setRemoved(true);
                        lane.remove(laneItem);
                    } else {
                        view.setTranslationX(tx);
                    }
                }
            }
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On attach, the flag comes from this view's own visibility. Later changes come from
        // onWindowVisibilityChanged.
        mVisible = (getVisibility() == View.VISIBLE);
        updateRunning("onAttachedToWindow");
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mVisible = false;
        updateRunning("onDetachedFromWindow");
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call sets this view's own size first; that width is read below as the start
        // position for new items.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int fakeSpecWidth = MeasureSpec.UNSPECIFIED;//测量孩子宽度无上限
        int fakeSpecHeight = MeasureSpec.UNSPECIFIED;//测量孩子高度无上限
        // (1 << 30) - 1 is the largest size a MeasureSpec holds; with UNSPECIFIED it is only a
        // hint, so children take their natural width.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, fakeSpecWidth);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, fakeSpecHeight);
        // Lanes are rebuilt from the lane ids stored on the children. Items flagged removed are
        // left out, even while their view is still attached.
        mLaneMap.clear();

        int childCount = getChildCount();
        mLsNoLane.clear();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View child = getChildAt(childIndex);
            //强制子View以最大可能的宽度进行布局
            child.measure(widthMeasureSpec, heightMeasureSpec);
            AbsLaneItem laneItem = (AbsLaneItem) child.getTag();
            //将已经存在子View的泳道初始化
            if(!laneItem.isRemoved()) {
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

        int currentWidth = getMeasuredWidth();//根据当前视图大小自动分分配坐标
        //为尚未分配泳道的子View随机选择泳道，排在该泳道最后一个之后
        while (mLsNoLane.size() > 0 && RANDOM_LANE) {
            int laneTargetIndex = CommonUtils2.randomInt(0, mLaneNum - 1);
            Lane lane = mLaneMap.get(laneTargetIndex);
            float shortestLaneWidth = 0;
            if (lane != null) {
                if (!CommonUtils.isEmpty(lane.laneQueue)) {
                    AbsLaneItem lastLaneItem = lane.getLastItem();
                    if (lastLaneItem != null) {
                        View lastLaneItemView = lastLaneItem.getView();
                        // The lane end is the last live item's translation plus its width, the x
                        // where that item stops.
                        shortestLaneWidth = lastLaneItemView.getTranslationX() + lastLaneItemView.getMeasuredWidth();
                    }
                }
            }
            DebugLogUtil.d(TAG, "onMeasure 泳道[%d], shortestLaneWidth[%.2f]", laneTargetIndex, shortestLaneWidth);

            AbsLaneItem laneItem = mLsNoLane.remove(0);
            DebugLogUtil.d(TAG, "onMeasure 选择泳道[%d] 目前泳道长度:%.2f %s", laneTargetIndex, shortestLaneWidth , laneItem);
            View child = laneItem.getView();
            Lane targetLane = mLaneMap.get(laneTargetIndex);
            if (targetLane == null) {
                targetLane = new Lane(laneTargetIndex);
                mLaneMap.put(laneTargetIndex, targetLane);
            }
            // For example, a width of 1080 with a lane ending at 1200 and a 72 px gap gives 1272.
            // An empty lane gives max(72, 1080) = 1080, so the item starts at the right edge.
            float tx = shortestLaneWidth + mHorizontalGap;
            tx = Math.max(tx, currentWidth);
            child.setTranslationX(tx);
            laneItem.setLaneId(laneTargetIndex);
            targetLane.add(laneItem);
            // The cast holds for views added through addLaneItem, whose FrameLayout params extend
            // MarginLayoutParams. An item 90 px high with an 18 px gap in lane 1 gets a top margin
            // of 108.
            ViewGroup.MarginLayoutParams lp = (MarginLayoutParams)child.getLayoutParams();
            lp.topMargin = child.getMeasuredHeight() * laneTargetIndex + laneTargetIndex * mVerticalGap;
        }
    }
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        DebugLogUtil.d(TAG, "onViewAdded %s", child);
    }
    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        DebugLogUtil.d(TAG, "onViewRemoved %s", child);
    }
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Tracks the window's visibility, so the animator stops while the window is hidden.
        mVisible = (visibility == View.VISIBLE);
        updateRunning("onWindowVisibilityChanged_" + UiUtils.toVisibilityString(visibility));
    }

    public void pause(String preason) {
        DebugLogUtil.d(TAG, "pause reason:" + preason + ", ls:" + mPausedReasons);
        // Pausing twice with one reason stores it once, so a single resume with that reason clears
        // it.
        if (!mPausedReasons.contains(preason)) {
            mPausedReasons.add(preason);
        }
        updateRunning("pause_" + preason);
    }
    public void removeLaneItem(AbsLaneItem item) {
        // The view is removed at once, without a post and without setting the removed flag.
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
        // A reason that was never paused is ignored; other pause reasons still hold the animator
        // stopped.
        mPausedReasons.remove(reason);
        updateRunning("resume_" + reason);
    }

    public void setLaneNum(int num) {
        // Only items placed after this use the new count; items already in a lane keep their lane
        // id.
        mLaneNum = num;
        requestLayout();
    }
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        DebugLogUtil.d(TAG, "setVisibility %s", UiUtils.toVisibilityString(visibility));
    }

    public void start() {
        DebugLogUtil.d(TAG, "start");
        mStarted = true;
        updateRunning("start");
    }


    /**
     * Ordered queue of the items in one lane, in the order they were added to it during measuring.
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
         * Skips items flagged removed, so placement lines up behind the last item still moving.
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
        public void remove(AbsLaneItem item) {
            laneQueue.remove(item);
        }
        @Override
        public String toString() {
            return "Lane{" +
                    "laneIndex=" + laneIndex +
                    ", laneQueue=" + laneQueue +
                    '}';
        }
    }

    /**
     * Binds one view to its lane state. Subclasses supply addRepeatCount, called on each add, and
     * onRunCompleted, called after the view has left the layout.
     */
    public static abstract class AbsLaneItem {
        private Integer laneId;
        private boolean removed;
        private final View view;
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
        public abstract void onRunCompleted();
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
