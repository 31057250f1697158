/*
 * Scrolls child views from right to left in several horizontal lanes, marquee style. addLaneItem
 * adds an item's view as a child with no lane; the next measure pass rebuilds the lane map from
 * the children and places each unplaced item after the end of the shortest lane, no closer than
 * the right edge, with a top margin set by its lane index. A long, endlessly repeating
 * ValueAnimator serves only as a frame tick: each update moves every item left by elapsed time
 * times speed. An item that has fully left the view is marked removed and taken off the view in a
 * later main-looper post. updateRunning starts or cancels the animator from the start flag, window
 * visibility, attachment, whether there is content, and the set of pause reasons.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.ad;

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

import com.smart.system.commonlib.ViewUtils;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 多个赛道走马灯控件
 */
public class LaneView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    static String TAG = "LaneView";
    /**
     * Scroll speed in pixels per second, converted from 60dp.
     */
    private final float mSpeed;
    /**
     * Minimum pixel gap between the end of a lane's last item and the next item placed in that
     * lane.
     */
    private final int mHorizontalGap;
    private final int mVerticalGap;
    private final ValueAnimator mAnimator;
    /**
     * Number of lanes searched when placing new items; lane ids run from 0 to mLaneNum - 1.
     */
    private int mLaneNum = 2;
    /**
     * 不在泳道中的LaneItem列表
     */
    private final ArrayList<AbsLaneItem> mLsNoLane = new ArrayList<>();
    /**
     * 已经停止的原因列表
     */
    private final ArrayList<String> mPausedReasons = new ArrayList<>();
    /**
     * Keyed by lane id. It is rebuilt from the children on every measure pass and read by the
     * animation tick.
     */
    private ArrayMap<Integer, Lane> mLaneMap = new ArrayMap<>();

    /**
     * Bound to the main looper, so posted removals run after the current animation frame has
     * finished.
     */
    private Handler mHandler;

    private boolean mStarted = false;
    private boolean mVisible = false;
    private boolean mUserPresent = true;
    private boolean mRunning = false;
    /**
     * elapsedRealtime of the previous tick. Each tick derives its scroll distance from this value.
     */
    private long mLastUpdateTime;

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

        mHandler = new Handler(Looper.getMainLooper());

        mHorizontalGap = ViewUtils.dp2px(context, 24);
        mVerticalGap = ViewUtils.dp2px(context, 6);
        mSpeed = ViewUtils.dp2px(context, 60);

        // 半天时长，无限重复
        final ValueAnimator anim = ValueAnimator.ofInt(0, 100).setDuration(43200000L);
        // The animated int value is never read; onAnimationUpdate only uses the callback as a
        // once-per-frame tick.
        anim.addUpdateListener(this);
        // The animation repeats forever, so ticks keep coming after the twelve-hour duration runs
        // out.
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DebugLogUtil.d(TAG, "onAnimationEnd");
            }
        });
        mAnimator = anim;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With no lanes and no children, updateRunning sees no content and cancels the animator,
        // so frames stop being delivered.
        if (mLaneMap.isEmpty() && getChildCount() == 0) {
            DebugLogUtil.d(TAG, "onAnimationUpdate mLaneMap.isEmpty()");
            // 防止空转
            updateRunning();
            return;
        }

        long curTime = SystemClock.elapsedRealtime();
        // Worked example: 16 ms since the last tick at a speed of 180 px/s (60dp at density 3)
        // gives dx = 0.016 * 180 = 2.88 px.
        float dx = (curTime - mLastUpdateTime) / 1000f * mSpeed;
        mLastUpdateTime = curTime;

        for (Map.Entry<Integer, Lane> entry : mLaneMap.entrySet()) {
            Lane lane = entry.getValue();
            // Walks backwards so that lane.remove inside the loop does not shift the indices still
            // to be visited.
            for (int i = lane.laneQueue.size() - 1; i >= 0; i--) {
                AbsLaneItem laneItem = lane.laneQueue.get(i);
                if (laneItem.isRemoved()) {
                    continue;
                }

                View child = laneItem.getView();
                float nextTx = child.getTranslationX() - dx;
                // An item is done once its right edge passes the left edge; a 300px-wide item is
                // removed when its translation reaches -300.
                boolean remove = nextTx <= -child.getMeasuredWidth();

                if (remove) {
                    // The view is removed later, but the item is flagged now, so later ticks,
                    // getLastItem and onMeasure skip it until the post runs.
                    postRemoveLaneItem(child, laneItem);
                    laneItem.setRemoved(true);
                    lane.remove(laneItem);
                } else {
                    child.setTranslationX(nextTx);
                }
            }
        }
    }

    /**
     * Runs on the next main-looper turn: it detaches the view, then tells the item that its run
     * has completed.
     */
    private void postRemoveLaneItem(final View view, final AbsLaneItem laneItem) {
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
     * 开始走马灯
     */
    public void start() {
        DebugLogUtil.d(TAG, "start");
        mStarted = true;
        updateRunning();
    }

    /**
     * 取消走马灯
     */
    public void cancel() {
        DebugLogUtil.d(TAG, "cancel");
        mStarted = false;
        updateRunning();
    }

    /**
     * 继续走马灯
     */
    public void resume(String reason) {
        DebugLogUtil.d(TAG, "resume reason:" + reason + ", ls:" + mPausedReasons);
        // This removes one occurrence; pause stores each reason only once, so one resume per
        // reason clears it.
        mPausedReasons.remove(reason);
        updateRunning();
    }

    /**
     * 暂停走马灯
     */
    public void pause(String reason) {
        DebugLogUtil.d(TAG, "pause reason:" + reason + ", ls:" + mPausedReasons);
        // A duplicate reason is ignored, so calling pause twice with the same reason still needs
        // only one resume.
        if (!mPausedReasons.contains(reason)) {
            mPausedReasons.add(reason);
        }
        updateRunning();
    }

    private void updateRunning() {
        DebugLogUtil.d(TAG,
                "updateRunning mStarted:" + mStarted + ", mVisible:" + mVisible + ", mUserPresent:" + mUserPresent
                + ", isAttachedToWindow:" + isAttachedToWindow() + ", isEmpty:" + mLaneMap.isEmpty()
                + ", getChildCount:" + getChildCount() + ", mPausedReasons:" + mPausedReasons);
        // Every condition must hold. Any outstanding pause reason, a hidden or detached window, or
        // having no lanes and no children stops the scroll.
        boolean running = mStarted && mVisible && mUserPresent && isAttachedToWindow()
                && (!mLaneMap.isEmpty() || getChildCount() > 0) && mPausedReasons.isEmpty();
        if (DebugLogUtil.isLogcatEnable()) {
            Log.d("Smart_Info_" + TAG, android.util.Log.getStackTraceString(new Throwable("updateRunning " + running + " -> " + mRunning)));
        }
        // Acts only on a change of state, so repeated calls do not restart an animator that is
        // already running.
        if (running != mRunning) {
            if (running) {
                // Resets the tick clock so the first frame measures dx from now; otherwise the
                // time spent stopped would make items jump.
                mLastUpdateTime = SystemClock.elapsedRealtime();
                mAnimator.start();
            } else {
                mAnimator.cancel();
            }
            mRunning = running;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mVisible = visibility == VISIBLE;
        updateRunning();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On attach, the view's own visibility is used until the next window visibility callback
        // arrives.
        mVisible = getVisibility() == VISIBLE;
        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached view counts as not visible, which stops the animator.
        mVisible = false;
        updateRunning();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 最近增加、未有泳道位置的AbsLaneItem
        // 把这些item加入到泳道中的末尾

        mLaneMap.clear();

        // Lane membership comes only from each child's laneId, so a lane is rebuilt in child
        // order.
        int count = getChildCount();

        mLsNoLane.clear();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Every child must carry its AbsLaneItem as its tag, as addLaneItem sets up.
            AbsLaneItem laneItem = (AbsLaneItem) child.getTag();
            // Skips items that have scrolled off but whose posted removal has not run yet.
            if (laneItem.isRemoved()) {
                continue;
            }

            Integer laneId = laneItem.getLaneId();
            if (laneId != null) {
                Lane lane = mLaneMap.get(laneId);
                if (lane == null) {
                    mLaneMap.put(laneId, lane = new Lane(laneId));
                }
                lane.add(laneItem);
            } else {
                mLsNoLane.add(laneItem);
            }
        }

        // 没有泳道的item,找到当前最短泳道，放入其中
        int patentWidth = getMeasuredWidth();
        DebugLogUtil.d(TAG, "onMeasure mLsNoLane.size[%d]", mLsNoLane.size());
        // Items are placed one at a time, so each later item sees the lane end moved by the items
        // placed before it.
        while (mLsNoLane.size() > 0) {
            int shortestLaneId = 0;
            float shortestLaneWidth = Integer.MAX_VALUE;

            // 查找总宽度最短的赛道
            for (int i = 0; i < mLaneNum; i++) {
                Lane lane = mLaneMap.get(i);
                if (lane == null || CommonUtils.isEmpty(lane.laneQueue)) {
                    // 存在空泳道，优先
                    shortestLaneId = i;
                    shortestLaneWidth = 0;
                    break;
                }

                AbsLaneItem lastLaneItem = lane.getLastItem();
                if (lastLaneItem == null) {
                    // 存在空泳道，优先
                    shortestLaneId = i;
                    shortestLaneWidth = 0;
                    break;
                }

                View view = lastLaneItem.getView();
                // This is the x position of the lane's right end; a 200px item translated to 500
                // ends at 700.
                float laneWidth = view.getMeasuredWidth() + view.getTranslationX();
                DebugLogUtil.d(TAG, "onMeasure 泳道[%d], laneWidth[%.2f] shortestLaneWidth[%.2f] lastLaneItem[%s]", i, laneWidth, shortestLaneWidth, lastLaneItem);
                if (laneWidth < shortestLaneWidth) {
                    shortestLaneId = i;
                    shortestLaneWidth = laneWidth;
                }
            }

            // Unplaced items are taken in child order.
            AbsLaneItem laneItem = mLsNoLane.remove(0);
            View targetView = laneItem.getView();
            Lane targetLane = mLaneMap.get(shortestLaneId);
            if (targetLane == null) {
                mLaneMap.put(shortestLaneId, targetLane = new Lane(shortestLaneId));
            }
            float tx = shortestLaneWidth + mHorizontalGap;
            // Example: a lane ending at 700 with a 72px gap gives 772; in a 1080px-wide parent the
            // max gives 1080, so the item starts just past the right edge. A lane ending beyond
            // the edge queues the item behind it.
            tx = Math.max(tx, patentWidth);
            targetView.setTranslationX(tx);
            // Records the lane so later measure passes keep the item in the same lane.
            laneItem.setLaneId(shortestLaneId);
            targetLane.add(laneItem);

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
            // Stacks lanes by the item's own height: lane 1 with a 90px item and an 18px gap gets
            // a top margin of 108px.
            lp.topMargin = shortestLaneId * targetView.getMeasuredHeight() + shortestLaneId * mVerticalGap;
            DebugLogUtil.d(TAG, "shortestLaneId:" + shortestLaneId + ", shortestLaneWidth:" + shortestLaneWidth);
        }
    }

    /**
     * Resets the removed flag and the lane so a reused item is placed again as new. The item gets
     * its lane at the next measure pass, and updateRunning may start the animator now that there
     * is a child.
     */
    public void addLaneItem(AbsLaneItem laneItem) {
        DebugLogUtil.d(TAG, "addLaneItem " + getChildCount());

        View view = laneItem.getView();
        view.setTag(laneItem);
        laneItem.setRemoved(false);
        laneItem.setLaneId(null);
        addView(view, new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        laneItem.addRepeatCount();
        updateRunning();
    }

    public void removeLaneItem(AbsLaneItem laneItem) {
        // Takes the item out of its lane's queue first, so ticks stop moving it, and then detaches
        // its view.
        if (laneItem.laneId != null) {
            Lane lane = mLaneMap.get(laneItem.laneId);
            if (lane != null) {
                lane.remove(laneItem);
            }
        }

        View view = laneItem.getView();
        removeView(view);
    }

    /**
     * Items of one lane in placement order, so the last item that is not removed is the one
     * furthest right.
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

        public void remove(AbsLaneItem laneItem) {
            laneQueue.remove(laneItem);
        }

        public ArrayList<AbsLaneItem> getQueue() {
            return laneQueue;
        }

        /**
         * 获取最后一个未被删除的泳道数据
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
    }

    /**
     * Wraps one scrolling view. A null laneId means the item is waiting to be placed; removed is
     * set when the view leaves the left edge and cleared by addLaneItem.
     */
    public static abstract class AbsLaneItem {
        private final View view;
        private boolean removed;
        private Integer laneId;

        public AbsLaneItem(View view) {
            this.view = view;
        }

        public Integer getLaneId() {
            return laneId;
        }

        public void setLaneId(Integer laneId) {
            this.laneId = laneId;
        }

        public boolean isRemoved() {
            return removed;
        }

        public void setRemoved(boolean removed) {
            this.removed = removed;
        }

        public View getView() {
            return view;
        }

        /**
         * 泳道中此数据重复次数
         */
        public abstract void addRepeatCount();

        /**
         * Called on the main thread after the view has been removed at the end of one full pass.
         */
        public abstract void onRunCompleted();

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
