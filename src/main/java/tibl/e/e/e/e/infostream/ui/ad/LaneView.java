/*
 * Scrolls child views from right to left across a fixed number of horizontal lanes at a constant
 * pixel speed, like a marquee of ads. addLaneItem adds a child with no lane; each onMeasure
 * rebuilds the lane map from the children's tags and puts every unplaced item at the end of the
 * lane whose last item ends furthest left, just past the right edge, with a top margin for that
 * lane. A repeating ValueAnimator acts only as a per-frame tick: each update moves every live item
 * left by elapsed time times speed and posts the removal of items that have fully left the screen.
 * updateRunning starts or stops that tick from shared flags: started, visible, attached, has
 * content, no pause reasons.
 */
package tibl.e.e.e.e.infostream.ui.ad;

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

import tibl.sdk.core.feed.news.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;

/**
 * 泳道动画 视图
 */
public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Tag for debug logging; the stack-trace log in updateRunning adds a prefix to it.
     */
    static String TAG = "LaneView";

    /**
     * 水平间隔
     */
    private final int mHorizontalGap;

    /**
     * 垂直间隔
     */
    private final int mVerticalGap;

    /**
     * 速度 px/s
     */
    private final float mSpeed;
    /**
     * Elapsed-realtime clock of the last frame; it is reset when the animator starts so the first
     * frame's delta excludes paused time.
     */
    private long mLastUpdateTime;
    /**
     * Lane ids that onMeasure chooses from run from 0 to mLaneNum - 1.
     */
    private int mLaneNum = 2;
    private boolean mStarted = false;
    private boolean mVisible = false;
    private boolean mUserPresent = true;
    /**
     * Last value computed by updateRunning; the animator is started or cancelled only when the new
     * value differs from it.
     */
    private boolean mRunning = false;

    private final android.animation.ValueAnimator mAnimator;
    /**
     * Scratch list that onMeasure fills with items that have no lane yet and drains in insertion
     * order.
     */
    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();
    /**
     * Each reason is held at most once; the animation can run only while this list is empty.
     */
    private final ArrayList<String> mPausedReasons = new ArrayList<>();
    /**
     * Rebuilt from the children on every onMeasure, then updated as items are placed or scroll
     * off.
     */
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

        //水平间隔 dp
        mHorizontalGap = ViewUtils3.dp2px(context, 24);

        //垂直间隔 dp
        mVerticalGap = ViewUtils3.dp2px(context, 6);

        //速度 dp/s
        mSpeed = ViewUtils3.dp2px(context, 60);


        // The 0..100 values are never read; 43200 s per cycle with infinite restart just keeps
        // onAnimationUpdate firing every frame, and movement is computed from the clock instead.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100).setDuration(43200 * 1000);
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
        this.mAnimator = animator;
    }

    /**
     * The view is removed on a later main-looper turn, after the current frame's lane loop is
     * done, and only then is the item told its run finished.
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
     * All six conditions must hold, so any single one turning false stops the tick; repeated calls
     * with an unchanged result do nothing.
     */
    private void updateRunning() {
        DebugLogUtil.d(TAG, "updateRunning mStarted:" + this.mStarted + ", mVisible:" + mVisible + ", mUserPresent:" + mUserPresent + ", isAttachedToWindow:" + this.isAttachedToWindow() + ", isEmpty:" + mLaneMap.isEmpty() + ", getChildCount:" + getChildCount() + ", mPausedReasons:" + mPausedReasons);
        final boolean running = this.mStarted
                && this.mVisible
                && this.mUserPresent
                && this.isAttachedToWindow()
                && !(this.mLaneMap.isEmpty() && this.getChildCount() == 0)
                && this.mPausedReasons.isEmpty();
        // Logs the caller's stack with the running transition, only when logcat output is enabled.
        if (DebugLogUtil.isLogcatEnable()) {
            Log.d("Smart_Info_" + TAG, Log.getStackTraceString(new Throwable("updateRunning " + running + " -> " + mRunning)));
        }

        if (running != this.mRunning) {
            if (running) {
                this.mLastUpdateTime = SystemClock.elapsedRealtime();
                this.mAnimator.start();
            } else {
                this.mAnimator.cancel();
            }
            this.mRunning = running;
        }
    }

    /**
     * The tag links the view back to its item for onMeasure, and the null lane id makes the next
     * onMeasure place it; adding the view triggers that measure pass.
     */
    public void addLaneItem(AbsLaneItem item) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());
        View view = item.getView();
        view.setTag(item);
        item.setRemoved(false);
        item.setLaneId(null);
        this.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        item.addRepeatCount();
        this.updateRunning();
    }


    /**
     * Clears only the started flag; items keep their positions, and start() resumes from them.
     */
    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        this.mStarted = false;
        this.updateRunning();
    }

    /**
     * 动画进度
     */
    @Override
    public void onAnimationUpdate(android.animation.ValueAnimator animation) {
        // Once nothing is left to scroll, updateRunning sees the empty state and cancels the
        // animator.
        if (this.mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            this.updateRunning();
            return;
        }
        final long curTime = SystemClock.elapsedRealtime();
        final long deltaTime = curTime - this.mLastUpdateTime;
        // For example, a 16 ms frame at 180 px/s (60 dp at density 3) gives dx = 0.016 × 180 =
        // 2.88 px.
        final float dx = deltaTime / 1000f * this.mSpeed;

        this.mLastUpdateTime = curTime;

        for (Map.Entry<Integer, Lane> entry : mLaneMap.entrySet()) {
            Lane lane = entry.getValue();
            // Walks backwards so lane.remove on the current item does not shift entries still to
            // be visited.
            for (int i = lane.laneQueue.size() - 1; i >= 0; i--) {
                AbsLaneItem item = lane.laneQueue.get(i);
                if (item.isRemoved()) {
                    continue;
                }
                View view = item.getView();
                final float tx = view.getTranslationX() - dx;
                // Off screen once the translation is at or below minus the width, i.e. the view's
                // right edge has reached the left edge.
                final boolean isOutOfScreen = tx <= -view.getMeasuredWidth();

                if (isOutOfScreen) {
                    //超出屏幕，移除广告元素
                    this.postRemoveLaneItem(view, item);
                    // Flagged at once so later frames, getLastItem and onMeasure skip it before
                    // the posted removeView runs.
                    item.setRemoved(true);
                    lane.remove(item);
                } else {
                    view.setTranslationX(tx);
                }
            }
        }


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attachment alone is not enough; the view's own visibility decides whether it counts as
        // visible.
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


        // Lanes are rebuilt from each child's stored lane id, so already placed items keep their
        // lane across measures.
        this.mLaneMap.clear();
        int childCount = getChildCount();

        mLsNoLane.clear();

        for (int i = 0; i < childCount; i++) {
            // Every child must have been added through addLaneItem, since its tag is cast to
            // AbsLaneItem.
            AbsLaneItem item = (AbsLaneItem) getChildAt(i).getTag();
            if (item.isRemoved()) {
                continue;
            }
            Integer laneId = item.getLaneId();
            if (laneId != null) {
                Lane lane = this.mLaneMap.get(laneId);
                if (lane == null) {
                    lane = new Lane(laneId);
                    mLaneMap.put(laneId, lane);
                }
                lane.add(item);
            } else {
                mLsNoLane.add(item);
            }

        }


        int parentWidth = getMeasuredWidth();
        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", mLsNoLane.size());
        // Each new item is added to its lane before the next search, so a batch of new items
        // spreads over the lanes instead of stacking in one.
        while (mLsNoLane.size() > 0) {
            //对于新增的广告元素
            int shortestLaneId = 0;
            // Starts at the largest int value so the first real lane end always wins the
            // comparison.
            float shortestLaneWidth = 2147483647f;
            for (int laneId = 0; laneId < mLaneNum; laneId++) {
                Lane lane = mLaneMap.get(laneId);
                float laneWidth = 0;
                if (lane != null && !CommonUtils.isEmpty(lane.laneQueue)) {
                    AbsLaneItem lastLaneItem = lane.getLastItem();
                    if (lastLaneItem != null) {
                        View lastLaneView = lastLaneItem.getView();
                        // A lane's end is its newest live item's right edge: width plus
                        // translationX. For example, ends of 500 in lane 0 and 300 in lane 1
                        // select lane 1; an empty lane is taken immediately.
                        laneWidth = lastLaneView.getMeasuredWidth() + lastLaneView.getTranslationX();
                        DebugLogUtil.d(TAG, "onMeasure 泳道[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]", laneId, laneWidth, shortestLaneWidth, lastLaneItem);
                        if (laneWidth < shortestLaneWidth) {
                            shortestLaneId = laneId;
                            shortestLaneWidth = laneWidth;
                        }
                        continue;
                    } else {
                        //泳道为空，exit
                        shortestLaneId = laneId;
                        shortestLaneWidth = 0;
                        break;
                    }
                } else {
                    //泳道为空，exit
                    shortestLaneId = laneId;
                    shortestLaneWidth = 0;
                    break;
                }
            }
            final AbsLaneItem item = mLsNoLane.remove(0);
            final View view = item.getView();
            Lane lane = mLaneMap.get(shortestLaneId);
            if (lane == null) {
                lane = new Lane(shortestLaneId);
                mLaneMap.put(shortestLaneId, lane);
            }
            // With parentWidth 1080 and a 72 px gap, a lane ending at 300 gives max(372, 1080) =
            // 1080, just off the right edge; a lane ending at 1100 gives 1172, queued behind its
            // last item.
            view.setTranslationX(Math.max(mHorizontalGap + shortestLaneWidth, parentWidth));
            item.setLaneId(shortestLaneId);
            lane.add(item);

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // The margin is read when FrameLayout lays out children after this measure; with
            // height 60 and gap 18, lane 1 starts at 78 px.
            lp.topMargin = shortestLaneId * view.getMeasuredHeight() + shortestLaneId * mVerticalGap;
            DebugLogUtil.d(TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Window visibility overrides the flag set on attach, so a hidden window pauses scrolling.
        this.mVisible = visibility == View.VISIBLE;
        this.updateRunning();
    }

    /**
     * Adding the same reason twice keeps one entry, so one resume with that reason clears it.
     */
    public void pause(String reason) {
        DebugLogUtil.d(TAG, "pause reason:" + reason + ", ls:" + mPausedReasons);
        if (!this.mPausedReasons.contains(reason)) {
            this.mPausedReasons.add(reason);
        }
        this.updateRunning();
    }

    /**
     * Unlike the scroll-off path, this removes the view directly and does not call onRunCompleted
     * or set the removed flag.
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
        this.mPausedReasons.remove(reason);
        this.updateRunning();
    }

    /**
     * The tick still waits for the other conditions in updateRunning, such as attachment and
     * content.
     */
    public void start() {
        DebugLogUtil.d(TAG, "start");
        this.mStarted = true;
        this.updateRunning();
    }

    /**
     * Binds one view to its lane state: laneId stays null until onMeasure places it, and removed
     * marks it as leaving so lane lookups ignore it.
     */
    public abstract static class AbsLaneItem {

        private final View view;
        private Integer laneId;
        private boolean removed;

        public AbsLaneItem(View view) {
            this.view = view;
        }

        /**
         * 增加重复次数
         */
        public abstract void addRepeatCount();

        /**
         * 完成一次重复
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

    /**
     * Items of one lane in placement order, so the newest placed item is at the end.
     */
    static class Lane {
        final int laneIndex;
        private ArrayList<AbsLaneItem> laneQueue = new ArrayList<>();

        public Lane(int laneIndex) {
            this.laneIndex = laneIndex;
        }

        public void add(AbsLaneItem item) {
            this.laneQueue.add(item);
        }

        /**
         * Skips items already flagged removed, returning null if the lane has only those.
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
            this.laneQueue.remove(item);
        }
    }
}
