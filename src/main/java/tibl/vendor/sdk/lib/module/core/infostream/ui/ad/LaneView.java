/*
 * Scrolls child views from right to left across up to two horizontal lanes, placing each new item
 * in the lane whose last item ends furthest left. An endless, repeating ValueAnimator serves only
 * as a frame tick. Each update moves every placed item left by elapsed time times mSpeed. When an
 * item has moved fully past the left edge, it is flagged removed and its view is taken out on a
 * posted main-thread task, which then calls onRunCompleted. onMeasure rebuilds the lane map from
 * the children's tags and assigns lanes to new items. updateRunning starts or stops the ticking
 * whenever start, cancel, pause, resume, attach or visibility change the state.
 */
package tibl.vendor.sdk.lib.module.core.infostream.ui.ad;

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

import com.smart.system.commonlib.DensityUtil;

import java.util.ArrayList;
import java.util.Map;

import tibl.sdk.core.module.feed.impl.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;

/**
 * left/right scrolling 最多两条车道
 */
public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Pairs a view with its lane assignment and a removed flag; subclasses supply the hooks run
     * when the item is added and when it has scrolled off.
     */
    public abstract static class AbsLaneItem {
        private final View view;
        private Integer laneId;
        private boolean removed;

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
                    '}';
        }
    }

    /**
     * Items of one lane in the order onMeasure placed them, so later entries sit further to the
     * right.
     */
    static class Lane {
        private ArrayList<AbsLaneItem> laneQueue = new ArrayList<>();

        final int laneIndex;// 第几条车道

        public Lane(int laneIndex) {
            this.laneIndex = laneIndex;
        }

        public void add(AbsLaneItem item) {
            laneQueue.add(item);
        }

        /**
         * Scans from the end and skips items already flagged removed; it returns null when none
         * are left.
         */
        public AbsLaneItem getLastItem() {
            for (int i = laneQueue.size() - 1; i >= 0; i--) {
                AbsLaneItem item = laneQueue.get(i);
                if (!item.isRemoved()) {
                    return item;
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
    }

    static String TAG = LaneView.class.getSimpleName();
    /**
     * Runs for 12 hours per cycle and repeats without end; updates ignore the animated value and
     * read the clock instead.
     */
    private final ValueAnimator mAnimator;
    // 车道数量(不变的)
    private int mLaneNum = 2;
    /**
     * Pixels per second that items move left.
     */
    private final float mSpeed;
    private boolean mStarted = false;
    private boolean mVisible = false;
    private boolean mUserPresent = true;
    private boolean mRunning = false;
    /// 上次执行时间
    private long mLastUpdateTime;
    private final int mHorizontalGap;// 每一个广告之间的间隙
    private final int mVerticalGap;// 每一个广告之间的垂直高度
    /**
     * Children without a lane yet, collected and emptied within each onMeasure pass.
     */
    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();// 未被安放到车道中
    /**
     * Any number of callers can pause under their own reason; motion resumes only when every
     * reason has been withdrawn.
     */
    private final ArrayList<String> mPausedReasons = new ArrayList<>();// 暂停列表
    // 车道列表
    private ArrayMap<Integer, Lane> mLaneMap = new ArrayMap<>();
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
        mHorizontalGap = DensityUtil.dp2px(context, 24);
        mVerticalGap = DensityUtil.dp2px(context, 6);
        mSpeed = DensityUtil.dp2px(context, 60);

        ValueAnimator animator = ValueAnimator.ofInt(0, 100).setDuration(1000 * 60 * 60 * 12);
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
     * Posted rather than done inline because it is called during the animation loop;
     * onRunCompleted runs only after the view is detached.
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

    private void updateRunning() {
        DebugLogUtil.d(TAG, "updateRunning mStarted:" + mStarted + ", mVisible:" +
                mVisible + ", mUserPresent:" + mUserPresent + ", isAttachedToWindow:" +
                isAttachedToWindow() + ", isEmpty:" + mLaneMap.isEmpty() + ", getChildCount:" +
                getChildCount() + ", mPausedReasons:" + mPausedReasons);

        // Motion also needs content, either known lanes or at least one child, so an empty view
        // does not keep ticking.
        boolean running = mStarted
                && mVisible
                && mUserPresent
                && isAttachedToWindow()
                && (!mLaneMap.isEmpty() || getChildCount() > 0)
                && mPausedReasons.isEmpty();
        if (DebugLogUtil.isLogcatEnable()) {
            Log.d("Smart_Info_" + TAG, Log.getStackTraceString(new Throwable("updateRunning " + running + " -> " + mRunning)));
        }
        // Only a change of state starts or cancels the animator, so repeated calls are harmless.
        if (running == mRunning) {
            return;
        }

        if (running) {
            // Resetting the clock keeps the first frame after a pause from jumping by the whole
            // paused time.
            mLastUpdateTime = SystemClock.elapsedRealtime();
            mAnimator.start();
        } else {
            mAnimator.cancel();
        }
        mRunning = running;
    }

    public void addLaneItem(AbsLaneItem item) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());
        View view = item.getView();
        // onMeasure reads the item back from this tag and casts it, so every child must be added
        // through this method.
        view.setTag(item);
        item.setRemoved(false);
        // Clearing the lane and removed flag makes a reused item be placed again from the right
        // edge on the next measure pass.
        item.setLaneId(null);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        item.addRepeatCount();
        updateRunning();
    }

    // 取消轮询
    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        mStarted = false;
        updateRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // With no lanes and no children, updateRunning finds no content and cancels the animator.
        if (mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            updateRunning();
            return;
        }

        long now = SystemClock.elapsedRealtime();
        // At a 16 ms frame and a speed of 180 px/s, distance is 0.016 × 180 = 2.88 px.
        float distance = (((now - mLastUpdateTime) / 1000f) * mSpeed);
        mLastUpdateTime = now;
        for (Map.Entry<Integer, Lane> entry : mLaneMap.entrySet()) {
            Lane lane = entry.getValue();
            // 遍历一下车道中的view
            ArrayList<AbsLaneItem> laneQueue = lane.getQueue();
            // The loop runs backwards because lane.remove shrinks the list during iteration.
            for (int i = laneQueue.size() - 1; i >= 0; i--) {
                AbsLaneItem laneItem = laneQueue.get(i);
                if (laneItem.isRemoved()) {
                    // 已经被移除了的
                    continue;
                }

                View view = laneItem.getView();
                float x = view.getTranslationX() - distance;

                // An item is gone once its right edge, translationX plus width, reaches 0 or less.
                boolean isOutOfScreen = x <= -view.getMeasuredWidth();
                if (isOutOfScreen) {
                    // 移出第index条车道
                    postRemoveLaneItem(view, laneItem);
                    // The flag makes onMeasure and later frames skip the item until the posted
                    // removal takes its view away.
                    laneItem.setRemoved(true);
                    lane.remove(laneItem);
                } else {
                    view.setTranslationX(x);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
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
        // Lanes are rebuilt from scratch from the children, so lane contents follow the child list
        // rather than earlier passes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 进行布局

        // 先找出所有 laneId 对应的 laneItem
        mLaneMap.clear();
        int childCount = getChildCount();

        mLsNoLane.clear();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // Items flagged removed are still children until their posted removal runs, so they
            // are skipped here.
            AbsLaneItem laneItem = (AbsLaneItem) childAt.getTag();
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

        int width = getMeasuredWidth();
        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", mLsNoLane.size());
        // Each placed item joins its lane in mLaneMap at once, so the next pending item sees it
        // when choosing a lane.
        while (mLsNoLane.size() > 0) {
            // 从 0 到 mLaneNum，找出一条最短的车道
            int shortestLaneId = 0;// 最短车道位
            // Starts at a value above any real lane end, so the first non-empty lane checked
            // becomes the initial choice.
            float shortestLaneWidth = Integer.MAX_VALUE;
            for (int i = 0; i < mLaneNum; i++) {
                Lane lane = mLaneMap.get(i);
                // An empty lane, missing or with no live items, wins at once with width 0.
                if (lane == null || CommonUtils.isEmpty(lane.getQueue())) {
                    // 空车道就直接用
                    shortestLaneId = i;
                    shortestLaneWidth = 0;
                    break;
                }
                AbsLaneItem lastLaneItem = lane.getLastItem();
                if (lastLaneItem == null) {
                    // 空车道就直接用
                    shortestLaneId = i;
                    shortestLaneWidth = 0;
                    break;
                }

                View lastView = lastLaneItem.getView();
                // The lane's right end is the last live item's right edge, width plus current
                // translation.
                float laneWidth = lastView.getMeasuredWidth() + lastView.getTranslationX();
                DebugLogUtil.d(TAG, "onMeasure 泳道[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]", i, laneWidth, shortestLaneWidth, lastLaneItem);
                if (laneWidth < shortestLaneWidth) {
                    shortestLaneId = i;
                    shortestLaneWidth = laneWidth;
                }
            }

            AbsLaneItem laneItem = mLsNoLane.remove(0);
            View view = laneItem.getView();

            Lane lane = mLaneMap.get(shortestLaneId);
            if (lane == null) {
                lane = new Lane(shortestLaneId);
                mLaneMap.put(shortestLaneId, lane);
            }

            // New items start at the right edge or one gap after the lane's last item, whichever
            // is further right: with a view width of 1080, a lane ending at 900 gives 1080, and
            // one ending at 1100 with a 24 px gap gives 1124.
            view.setTranslationX(Math.max(mHorizontalGap + shortestLaneWidth, width));
            laneItem.setLaneId(shortestLaneId);
            lane.add(laneItem);

            // Lanes are stacked by index: with 40 px items and a 6 px gap, lane 0 sits at 0 and
            // lane 1 at 46 px.
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            // 设置上下顶边离
            lp.topMargin = view.getMeasuredHeight() * shortestLaneId + mVerticalGap * shortestLaneId;
            DebugLogUtil.d(TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Visibility is also set on attach, so both paths feed the same running check.
        mVisible = visibility == View.VISIBLE;
        updateRunning();
    }

    public void pause(String reason) {
        // 增加
        DebugLogUtil.d(TAG, "pause reason:" + reason + ", ls:" + mPausedReasons);
        // Repeats of the same reason are not added twice, so one resume with that reason undoes
        // it.
        if (!mPausedReasons.contains(reason)) {
            mPausedReasons.add(reason);
        }
        updateRunning();
    }

    public void removeLaneItem(AbsLaneItem item) {
        // The item leaves its lane and its view at once; it is not flagged removed and
        // onRunCompleted is not called.
        if (item.laneId != null) {
            Lane lane = mLaneMap.get(item.laneId);
            if (lane != null) {
                lane.remove(item);
            }
        }

        removeView(item.getView());
    }

    public void resume(String reason) {
        // 删除
        DebugLogUtil.d(TAG, "resume reason:" + reason + ", ls:" + mPausedReasons);
        // Removing an absent reason is harmless; motion resumes only if the list is now empty.
        mPausedReasons.remove(reason);
        updateRunning();
    }

    // 开始轮询
    public void start() {
        DebugLogUtil.d(TAG, "start");
        // Starting alone is not enough; updateRunning also checks visibility, attachment, content
        // and pause reasons.
        mStarted = true;
        updateRunning();
    }
}
