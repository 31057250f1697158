/*
 * Runs a horizontal marquee. Views wrapped in AbsLaneItem are added as children and placed into
 * one of mLaneNum rows during onMeasure. A long repeating ValueAnimator then slides them left
 * until each has fully passed the left edge. onMeasure rebuilds the Lane map from the children's
 * tags on every pass: items that already have a row keep it, and new items go behind the row whose
 * tail ends furthest left. onAnimationUpdate moves items by elapsed time and hands finished ones
 * to the main Handler for removal and onRunCompleted. updateRunning alone starts or cancels the
 * animator; start, cancel, pause, resume, addLaneItem and the attach and visibility callbacks each
 * end by calling it.
 */
package tibl.sdk.shared.lib.core.app.infostream.ui.ad;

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

import tibl.sdk.shared.lib.core.app.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;

/**
 * 跑马灯
 */
public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    static String TAG = "LaneView";
    // 水平间距
    private final int mHorizontalGap;
    // 垂直间距
    private final int mVerticalGap;
    // 水平滚动速度
    private final float mSpeed;
    // 行数统一用2行
    private int mLaneNum = 2;
    // 是否已经调用过start
    private boolean mStarted = false;
    // 用户是否可见
    private boolean mVisible = false;
    // 用户是否在线
    private boolean mUserPresent = true;
    // 是否已经在 滚动中
    private boolean mRunning = false;
    // 没有定义 LaneId 的无名的AbsLaneItem
    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();
    // 存放 暂停原因的列表
    private final ArrayList<String> mPausedReasons = new ArrayList<>();
    // 所有的行信息
    private ArrayMap<Integer, Lane> mLaneMap = new ArrayMap<>();
    // 上次更新时间
    private long mLastUpdateTime;
    // 动画对象
    private final ValueAnimator mAnimator;

    /**
     * Bound to the main looper, so posted removals run on the UI thread in the order they were
     * posted.
     */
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
        // Gaps and speed are converted from dp to pixels once; mSpeed is in pixels per second,
        // because onAnimationUpdate multiplies it by elapsed seconds.
        mHorizontalGap = ViewUtils3.dp2px(context, 24);
        mVerticalGap = ViewUtils3.dp2px(context, 6);
        mSpeed = ViewUtils3.dp2px(context, 60);

        // The animated int value is never read; the animator serves only as a frame tick. With a
        // 12-hour duration and infinite RESTART repeats, it keeps ticking until updateRunning
        // cancels it.
        final ValueAnimator animator = ValueAnimator.ofInt(0, 100).setDuration(12 * 3600000); //保持12小时不会停
        // 添加动画更新监听器()
        animator.addUpdateListener(this);
        // 设置动画无限循环
        animator.setRepeatCount(-1);
        // 设置动画的重复模式
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationEnd");
            }

            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationStart");
            }
        });
        mAnimator = animator;
    }

    public void addLaneItem(AbsLaneItem laneItem) {
        // Attaches the item as a fresh child. The tag lets onMeasure map the view back to its
        // item, and clearing removed and laneId makes the next measure pass treat it as new and
        // choose a row for it. addRepeatCount is the subclass hook called on each add, and
        // updateRunning may start the animator now that a child exists.
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());
        View view = laneItem.getView();
        view.setTag(laneItem);
        laneItem.setRemoved(false);
        laneItem.setLaneId(null);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        laneItem.addRepeatCount();
        updateRunning();
    }

    /**
     * 取消
     */
    public void cancel() {
        // Clears the started flag so updateRunning cancels the animator; translations are not
        // reset, so a later start moves items on from where they stopped.
        DebugLogUtil.d(TAG, "cancel");
        mStarted = false;
        updateRunning();
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // With no lanes and no children there is nothing to move, and updateRunning then sees its
        // content condition fail and cancels the animator.
        if (mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            updateRunning();
            return;
        }
        // 上次和这次调用的间隔, 以秒为单位
        long currentTime = SystemClock.elapsedRealtime();
        // Motion is driven by elapsed real time rather than the animated fraction, so speed stays
        // constant if frames drop. With mSpeed at 120 px and 16 ms since the last frame,
        // deltaSeconds is 0.016 and each item moves 1.92 px left.
        final float deltaSeconds = (currentTime - mLastUpdateTime) / 1000f;
        // 移动值为 移动速度 * 时间间隔
        float deltaX = mSpeed * deltaSeconds;
        // 更新 最后调用时间
        mLastUpdateTime = currentTime;

        boolean removed;
        float translationX;
        // 遍历 每一个行信息
        for (Map.Entry<Integer, Lane> entry : mLaneMap.entrySet()) {
            Lane lane = entry.getValue();
            // Iterates from the end because lane.remove shrinks laneQueue during the loop; going
            // backwards keeps the indices of the items still to visit valid.
            for (int j = lane.laneQueue.size() - 1; j >= 0; j--) {
                AbsLaneItem laneItem = lane.laneQueue.get(j);
                if (laneItem.isRemoved()) {
                    continue;
                }
                View view = laneItem.getView();
                // 设置 view的坐标值
                translationX = view.getTranslationX() - deltaX;
                // An item is done once its right edge reaches the view's left edge: for a 300 px
                // wide view, any translationX of -300 or less counts as gone.
                removed = translationX <= -view.getMeasuredWidth();
                if (removed) {
                    // The flag and lane removal happen at once, so later frames and the next
                    // onMeasure ignore the item; the view itself is detached later by the posted
                    // runnable.
                    postRemoveLaneItem(view, laneItem);
                    laneItem.setRemoved(true);
                    lane.remove(laneItem);
                } else {
                    view.setTranslationX(translationX);
                }
            }
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Visibility is re-read on attach because onDetachedFromWindow forced mVisible to false.
        mVisible = getVisibility() == View.VISIBLE;
        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mVisible = false;
        updateRunning();
    }

    /**
     * measure for 每一个子item
     *
     * @param widthMeasureSpec  the horizontal space requirements as imposed by the parent.
     *                          The requirements are encoded with
     *                          {@link android.view.View.MeasureSpec}.

     * @param heightMeasureSpec the vertical space requirements as imposed by the parent.
     *                          The requirements are encoded with
     *                          {@link android.view.View.MeasureSpec}.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so each child's measured width and height exist for the
        // placement math below. Unassigned children are queued in child order and placed one by
        // one.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 清除行信息
        mLaneMap.clear();
        int childCount = getChildCount();
        // 清除lsNoLane
        mLsNoLane.clear();
        View view;
        // 取出所有的子View, 遍历
        for (int i = 0; i < childCount; i++) {
            view = getChildAt(i);
            // Every child is expected to carry its AbsLaneItem as its tag, which addLaneItem sets.
            AbsLaneItem childLaneItem = (AbsLaneItem) view.getTag();
            // 如果是已经移除的, 不显示了
            if (childLaneItem.isRemoved()) {
                continue;
            }
            // 取出气泡的行信息.
            Integer laneId = childLaneItem.getLaneId();

            // 如果lane id 是null
            if (laneId == null) {
                mLsNoLane.add(childLaneItem);
                continue;
            }

            Lane lane = mLaneMap.get(laneId);
            if (lane == null) {
                // 把laneId和 实例存到 mLaneMap
                lane = new Lane(laneId);
                mLaneMap.put(laneId, lane);
            }
            // 将气泡存到对应的lane 中
            lane.add(childLaneItem);
        }
        // 获取自身宽度
        int parentWidth = getMeasuredWidth();

        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", mLsNoLane.size());
        // 遍历安传入顺序跑马灯的item(一个item是一个view)
        while (mLsNoLane.size() > 0) {
            // Picks the row for the next item. The first empty row wins outright with width 0.
            // Otherwise the row whose last live item has the smallest right edge (measured width
            // plus translationX) wins, and ties go to the lower index.
            int shortestLaneId = 0;
            float shortestLaneWidth = Integer.MAX_VALUE;
            // 遍历每一行
            for (int i = 0; i < mLaneNum; i++) {
                Lane lane = mLaneMap.get(i);
                if (lane == null || CommonUtils.isEmpty(lane.laneQueue)) {
                    // 空行直接使用
                    shortestLaneId = i;
                    shortestLaneWidth = 0;
                    break;
                }
                // 从每一行中获取，最后一个item
                AbsLaneItem lastItem = lane.getLastItem();
                if (lastItem == null) {
                    shortestLaneId = i;
                    shortestLaneWidth = 0;
                    break;
                }
                // 最后一个item的距离左边距的 view的横坐标
                View lastItemView = lastItem.getView();
                float laneWidth = lastItemView.getMeasuredWidth() + lastItemView.getTranslationX();
                // Each placement within this loop adds to a row, so later unassigned items see the
                // updated tails.
                DebugLogUtil.d(TAG, "onMeasure 泳道[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]", i, laneWidth, shortestLaneWidth, lastItem);
                if (laneWidth < shortestLaneWidth) {
                    shortestLaneWidth = laneWidth;
                    shortestLaneId = i;
                }
            }

            // 赋值给顺序跑马灯item
            AbsLaneItem laneItem = mLsNoLane.remove(0);
            // 取出item的view
            view = laneItem.getView();
            Lane lane = mLaneMap.get(shortestLaneId);
            // 空判断， 初始fistItem 进来的时候shortestLaneId 0 ，找不到
            if (lane == null) {
                lane = new Lane(shortestLaneId);
                mLaneMap.put(shortestLaneId, lane);
            }
            // 设置 view的坐标值
            view.setTranslationX(Math.max(mHorizontalGap + shortestLaneWidth, parentWidth));
            // 设置item 所属的 lane
            laneItem.setLaneId(shortestLaneId);
            // 把itme(typeItem) 添加到lane
            lane.add(laneItem);

            // 设置垂直偏移量
            MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
            // Rows are stacked by this item's own height: for lane 1, a 40 px tall view and a 12
            // px gap give a topMargin of 52. FrameLayout reads it when it lays out the children.
            layoutParams.topMargin = view.getMeasuredHeight() * shortestLaneId + mVerticalGap * shortestLaneId;
            DebugLogUtil.d(TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
        }

    }

    /**
     * Detaching the view and calling onRunCompleted are deferred to a later main-thread message
     * instead of running inside the animation frame that detected the exit.
     */
    private void postRemoveLaneItem(View view, final AbsLaneItem laneItem) {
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
        // Window visibility changes feed the same flag as attach and detach, so hiding the window
        // stops the animator through updateRunning.
        mVisible = visibility == VISIBLE;
        updateRunning();
    }

    /**
     * 暂停
     *
     * @param reason 标志
     */
    public void pause(String reason) {
        // Reasons act as a set: pausing twice with the same reason records it once, so a single
        // resume with that reason clears it.
        DebugLogUtil.d(TAG, "pause reason:" + reason + ", ls:" + mPausedReasons);
        if (!mPausedReasons.contains(reason)) {
            mPausedReasons.add(reason);
        }
        updateRunning();
    }

    /**
     * 移除主动移除 LaneItem
     */
    public void removeLaneItem(AbsLaneItem laneItem) {
        // 首先移除 lane.queue
        if (laneItem.laneId != null) {
            // Drops the item from its lane's queue and detaches its view at once, without setting
            // removed or calling onRunCompleted. A null laneId means no row was assigned yet, so
            // only the view is removed.
            Lane lane = mLaneMap.get(laneItem.laneId);
            if (lane != null) {
                lane.remove(laneItem);
            }
        }
        removeView(laneItem.getView());
    }

    /**
     * 继续
     *
     * @param reason 标志
     */
    public void resume(String reason) {
        DebugLogUtil.d(TAG, "resume reason:" + reason + ", ls:" + mPausedReasons);
        // Removing an unknown reason does nothing. Running resumes only after every recorded
        // reason is removed and the other conditions in updateRunning hold.
        mPausedReasons.remove(reason);
        updateRunning();
    }

    /**
     * 开始
     */
    public void start() {
        DebugLogUtil.d(TAG, "start");
        mStarted = true;
        updateRunning();
    }

    /**
     * 更新是否为运行状态
     */
    private void updateRunning() {
        DebugLogUtil.d(TAG,
                "updateRunning mStarted:" + mStarted
                        + ", mVisible:" + mVisible
                        + ", mUserPresent:" + mUserPresent
                        + ", isAttachedToWindow:" + isAttachedToWindow()
                        + ", isEmpty:" + mLaneMap.isEmpty()
                        + ", getChildCount:" + getChildCount()
                        + ", mPausedReasons:" + mPausedReasons
        );
        // The animator may run only when all of these hold: started, visible, user present,
        // attached, at least one lane or child, and no pause reasons.
        boolean toRunning = mStarted && mVisible && mUserPresent && isAttachedToWindow()
                && (!mLaneMap.isEmpty() || getChildCount() > 0) && mPausedReasons.isEmpty();
        // With logcat enabled, each call logs a stack trace, so the caller that toggled running
        // can be found.
        if (DebugLogUtil.isLogcatEnable()) {
            Log.d("Smart_Info_" + TAG, Log.getStackTraceString(new Throwable("updateRunning " + toRunning + " -> " + mRunning)));
        }
        // Acts only on a change, so repeated calls in the same state don't restart the animator.
        if (toRunning != mRunning) {
            if (toRunning) {// 如果即将处于运行状态
                // Resetting the timestamp before starting keeps the first frame's delta from
                // including the time spent stopped, which would make items jump left.
                mLastUpdateTime = SystemClock.elapsedRealtime();
                mAnimator.start();
            } else {
                mAnimator.cancel();
            }
            mRunning = toRunning;
        }
    }

    /**
     * Pairs one marquee view with its placement state: laneId null means not yet placed, and
     * removed marks an item that has left the screen. Subclasses receive addRepeatCount on each
     * add and onRunCompleted after the view is removed at the end of a run.
     */
    public static abstract class AbsLaneItem {
        private Integer laneId;
        private final View view;
        private boolean removed; //是否移除

        public AbsLaneItem(@NonNull View view) {
            this.view = view;
        }

        public Integer getLaneId() {
            return laneId;
        }

        @NonNull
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

        public abstract void onRunCompleted();

        public abstract void addRepeatCount();
    }

    /**
     * 一行的信息
     */
    static class Lane {
        // 行索引
        final int laneIndex;
        // 子item的气泡 列表
        private ArrayList<AbsLaneItem> laneQueue = new ArrayList<>();

        public Lane(int laneIndex) {
            this.laneIndex = laneIndex;
        }

        public void add(AbsLaneItem laneItem) {
            laneQueue.add(laneItem);
        }

        /**
         * Returns the newest item in the row not flagged removed, or null if the queue is empty or
         * every item is flagged; onMeasure treats null as an empty row.
         */
        public AbsLaneItem getLastItem() {
            for (int i = laneQueue.size() - 1; i >= 0; i--) {
                AbsLaneItem laneItem = laneQueue.get(i);
                if (laneItem.isRemoved()) {
                    continue;
                }
                return laneItem;
            }
            return null;
        }

        @NonNull
        public ArrayList<AbsLaneItem> getQueue() {
            return laneQueue;
        }

        public void remove(AbsLaneItem laneItem) {
            laneQueue.remove(laneItem);
        }
    }

}
